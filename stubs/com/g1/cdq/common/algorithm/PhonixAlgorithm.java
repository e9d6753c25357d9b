// Plain stand-in for the outside com.g1.cdq algorithm library, written for this project:
// no served package encodes Phonix, so this compares Double Metaphone codes (100 or 0).
package com.g1.cdq.common.algorithm;

public class PhonixAlgorithm extends DoubleMetaphoneAlgorithm {

  public static final PhonixAlgorithm INSTANCE = new PhonixAlgorithm();

  @Override
  public String getName() {
    return "Phonix";
  }
}
