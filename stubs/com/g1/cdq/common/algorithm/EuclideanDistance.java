// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// the values as vectors of character counts; 100 x (1 - distance / the largest distance possible
// for vectors of those lengths, reached when no character is shared).
package com.g1.cdq.common.algorithm;

public class EuclideanDistance implements MatchAlgorithm {

  public static final EuclideanDistance INSTANCE = new EuclideanDistance();

  @Override
  public double compare(String a, String b) {
    double distance = 0;
    double largest = 0;
    for (int[] count : CharacterFrequency.counts(a, b).values()) {
      distance += (count[0] - count[1]) * (count[0] - count[1]);
      largest += count[0] * count[0] + count[1] * count[1];
    }
    return 100 * (1 - Math.sqrt(distance) / Math.sqrt(largest));
  }

  @Override
  public String getName() {
    return "Euclidean Distance";
  }
}
