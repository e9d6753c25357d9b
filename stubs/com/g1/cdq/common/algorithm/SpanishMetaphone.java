// Plain stand-in for the outside com.g1.cdq algorithm library, written for this project:
// no served package encodes Spanish Metaphone, so this compares Double Metaphone codes (100 or 0).
package com.g1.cdq.common.algorithm;

public class SpanishMetaphone extends DoubleMetaphoneAlgorithm {

  public static final SpanishMetaphone INSTANCE = new SpanishMetaphone();

  @Override
  public String getName() {
    return "Spanish Metaphone";
  }
}
