// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// (1 - normalised n-gram distance) x 100, handed on to java-string-similarity; option "n", the
// gram size, default 2.
package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.NGram;

import java.util.Map;

public class NGramDistanceAlgorithm implements ConfigurableMatchAlgorithm {

  private NGram nGram = new NGram(2);

  @Override
  public void configure(Map<String, String> options) {
    nGram = new NGram(NGramSimilarityAlgorithm.gramSize(options));
  }

  @Override
  public double compare(String a, String b) {
    return (1 - nGram.distance(a, b)) * 100;
  }

  @Override
  public String getName() {
    return "NGram Distance";
  }
}
