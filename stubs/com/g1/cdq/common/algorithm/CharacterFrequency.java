// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 x 2 x (characters shared, counted with multiplicity) / (length a + length b).
package com.g1.cdq.common.algorithm;

import java.util.HashMap;
import java.util.Map;

public class CharacterFrequency implements MatchAlgorithm {

  public static final CharacterFrequency INSTANCE = new CharacterFrequency();

  /**
   * @return for each character of either value, how often it stands in a and in b
   */
  static Map<Character, int[]> counts(String a, String b) {
    Map<Character, int[]> counts = new HashMap<Character, int[]>();
    String[] values = {a, b};
    for (int i = 0; i < values.length; i++) {
      for (char c : values[i].toCharArray()) {
        if (!counts.containsKey(c)) {
          counts.put(c, new int[2]);
        }
        counts.get(c)[i]++;
      }
    }
    return counts;
  }

  @Override
  public double compare(String a, String b) {
    int shared = 0;
    for (int[] count : counts(a, b).values()) {
      shared += Math.min(count[0], count[1]);
    }
    return 100.0 * 2 * shared / (a.length() + b.length());
  }

  @Override
  public String getName() {
    return "Character Frequency";
  }
}
