// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// an algorithm that takes options.
package com.g1.cdq.common.algorithm;

import java.util.Map;

public interface ConfigurableMatchAlgorithm extends MatchAlgorithm {

  /**
   * @param options the rule's options; null or empty keeps the defaults
   */
  void configure(Map<String, String> options);
}
