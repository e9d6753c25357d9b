// Plain stand-in for the outside com.g1.cdq algorithm library, written for this project:
// no served package encodes Metaphone 3, so this compares Double Metaphone codes (100 or 0).
package com.g1.cdq.common.algorithm;

public class Metaphone3Algorithm extends DoubleMetaphoneAlgorithm {

  @Override
  public String getName() {
    return "Metaphone 3";
  }
}
