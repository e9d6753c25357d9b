// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the values are equal, else 0.
package com.g1.cdq.common.algorithm;

public class ExactMatch implements MatchAlgorithm {

  public static final ExactMatch INSTANCE = new ExactMatch();

  @Override
  public double compare(String a, String b) {
    return a.equals(b) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Exact Match";
  }
}
