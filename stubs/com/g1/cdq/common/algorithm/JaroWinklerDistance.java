// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// Jaro-Winkler similarity, handed on to java-string-similarity.
package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.JaroWinkler;

public class JaroWinklerDistance implements MatchAlgorithm {

  public static final JaroWinklerDistance INSTANCE = new JaroWinklerDistance();

  private final JaroWinkler jaroWinkler = new JaroWinkler();

  @Override
  public double compare(String a, String b) {
    return jaroWinkler.similarity(a, b) * 100;
  }

  @Override
  public String getName() {
    return "Jaro-Winkler Distance";
  }
}
