// Plain stand-in for the outside com.g1.cdq algorithm library, written for this project:
// no served package aligns syllables, so this scores as EditDistance does.
package com.g1.cdq.common.algorithm;

public class SyllableAlignmentAlgorithm extends EditDistance {

  public static final SyllableAlignmentAlgorithm INSTANCE = new SyllableAlignmentAlgorithm();

  @Override
  public String getName() {
    return "Syllable Alignment";
  }
}
