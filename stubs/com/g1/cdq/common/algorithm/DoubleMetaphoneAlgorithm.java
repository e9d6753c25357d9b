// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the primary or the alternate Double Metaphone codes agree, else 0, handed on to
// commons-codec.
package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.DoubleMetaphone;

public class DoubleMetaphoneAlgorithm implements MatchAlgorithm {

  public static final DoubleMetaphoneAlgorithm INSTANCE = new DoubleMetaphoneAlgorithm();

  private final DoubleMetaphone doubleMetaphone = new DoubleMetaphone();

  @Override
  public double compare(String a, String b) {
    return doubleMetaphone.isDoubleMetaphoneEqual(a, b, false) || doubleMetaphone.isDoubleMetaphoneEqual(a, b, true) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Double Metaphone";
  }
}
