// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// Jaccard overlap of the two sets of n-grams x 100, handed on to java-string-similarity; option
// "n", the gram size, default 2.
package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.Jaccard;

import java.util.Map;

public class NGramSimilarityAlgorithm implements ConfigurableMatchAlgorithm {

  private Jaccard jaccard = new Jaccard(2);

  static int gramSize(Map<String, String> options) {
    String n = options == null ? null : options.get("n");
    return n == null || n.trim().isEmpty() ? 2 : Integer.parseInt(n.trim());
  }

  @Override
  public void configure(Map<String, String> options) {
    jaccard = new Jaccard(gramSize(options));
  }

  @Override
  public double compare(String a, String b) {
    return jaccard.similarity(a, b) * 100;
  }

  @Override
  public String getName() {
    return "NGram Similarity";
  }
}
