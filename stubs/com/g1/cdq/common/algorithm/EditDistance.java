// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// normalised Levenshtein similarity, handed on to java-string-similarity.
package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.NormalizedLevenshtein;

public class EditDistance implements MatchAlgorithm {

  public static final EditDistance INSTANCE = new EditDistance();

  private final NormalizedLevenshtein levenshtein = new NormalizedLevenshtein();

  @Override
  public double compare(String a, String b) {
    return levenshtein.similarity(a, b) * 100;
  }

  @Override
  public String getName() {
    return "Edit Distance";
  }
}
