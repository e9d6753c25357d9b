// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the digits of both values, in order, are the same and not empty, else 0.
package com.g1.cdq.common.algorithm;

public class NumericString implements MatchAlgorithm {

  public static final NumericString INSTANCE = new NumericString();

  @Override
  public double compare(String a, String b) {
    String digits = a.replaceAll("\\D", "");
    return !digits.isEmpty() && digits.equals(b.replaceAll("\\D", "")) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Numeric String";
  }
}
