// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when one value contains the other, else 0.
package com.g1.cdq.common.algorithm;

public class Substring implements MatchAlgorithm {

  public static final Substring INSTANCE = new Substring();

  @Override
  public double compare(String a, String b) {
    return a.contains(b) || b.contains(a) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Substring";
  }
}
