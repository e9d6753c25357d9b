// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the Metaphone codes agree, else 0, handed on to commons-codec.
package com.g1.cdq.common.algorithm;

public class Metaphone implements MatchAlgorithm {

  public static final Metaphone INSTANCE = new Metaphone();

  private final org.apache.commons.codec.language.Metaphone metaphone = new org.apache.commons.codec.language.Metaphone();

  @Override
  public double compare(String a, String b) {
    return metaphone.isMetaphoneEqual(a, b) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Metaphone";
  }
}
