// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// the symmetric Kullback-Leibler divergence d of the two character distributions (add-one
// smoothed over the characters of both), scored 100 / (1 + d), so equal values give 100.
package com.g1.cdq.common.algorithm;

import java.util.Collection;

public class KullbackLeibler implements MatchAlgorithm {

  public static final KullbackLeibler INSTANCE = new KullbackLeibler();

  @Override
  public double compare(String a, String b) {
    Collection<int[]> counts = CharacterFrequency.counts(a, b).values();
    double divergence = 0;
    for (int[] count : counts) {
      double p = (count[0] + 1.0) / (a.length() + counts.size());
      double q = (count[1] + 1.0) / (b.length() + counts.size());
      divergence += (p * Math.log(p / q) + q * Math.log(q / p)) / 2;
    }
    return 100 / (1 + divergence);
  }

  @Override
  public String getName() {
    return "Kullback-Leibler Distance";
  }
}
