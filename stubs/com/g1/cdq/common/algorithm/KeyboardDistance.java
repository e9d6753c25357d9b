// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// an edit distance in which typing a key next to the right one on a QWERTY keyboard costs half a
// substitution, handed on to java-string-similarity and turned into 0-100.
package com.g1.cdq.common.algorithm;

import info.debatty.java.stringsimilarity.CharacterSubstitutionInterface;
import info.debatty.java.stringsimilarity.WeightedLevenshtein;

public class KeyboardDistance implements MatchAlgorithm {

  private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

  private final WeightedLevenshtein levenshtein = new WeightedLevenshtein(new CharacterSubstitutionInterface() {
    @Override
    public double cost(char c1, char c2) {
      return neighbours(Character.toLowerCase(c1), Character.toLowerCase(c2)) ? 0.5 : 1;
    }
  });

  private static boolean neighbours(char c1, char c2) {
    for (int row = 0; row < ROWS.length; row++) {
      int column = ROWS[row].indexOf(c1);
      if (column >= 0) {
        for (int other = Math.max(0, row - 1); other <= Math.min(ROWS.length - 1, row + 1); other++) {
          int otherColumn = ROWS[other].indexOf(c2);
          if (otherColumn >= 0 && Math.abs(otherColumn - column) <= 1) {
            return true;
          }
        }
      }
    }
    return c1 == c2;
  }

  @Override
  public double compare(String a, String b) {
    return 100 * (1 - levenshtein.distance(a, b) / Math.max(a.length(), b.length()));
  }

  @Override
  public String getName() {
    return "Keyboard Distance";
  }
}
