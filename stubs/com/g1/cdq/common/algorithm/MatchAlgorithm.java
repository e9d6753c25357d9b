// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// a string comparison algorithm.
package com.g1.cdq.common.algorithm;

import java.io.UnsupportedEncodingException;

public interface MatchAlgorithm {

  /**
   * @return a score from 0 (no likeness) to 100 (a match) for two trimmed, non-blank values
   */
  double compare(String a, String b) throws UnsupportedEncodingException;

  /**
   * @return the display name, such as "Edit Distance"
   */
  String getName();
}
