// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the values are equal or one is written in initials that are the first letters of the
// other's words ("J R" / "John Ronald", "J." / "John"), else 0; case is ignored.
package com.g1.cdq.common.algorithm;

public class InitialsAlgorithm implements MatchAlgorithm {

  public static final InitialsAlgorithm INSTANCE = new InitialsAlgorithm();

  @Override
  public double compare(String a, String b) {
    String[] wordsA = a.toUpperCase().split("[\\s.]+");
    String[] wordsB = b.toUpperCase().split("[\\s.]+");
    if (wordsA.length != wordsB.length) {
      return 0;
    }
    for (int i = 0; i < wordsA.length; i++) {
      if (!wordsA[i].equals(wordsB[i]) && !isInitial(wordsA[i], wordsB[i]) && !isInitial(wordsB[i], wordsA[i])) {
        return 0;
      }
    }
    return 100;
  }

  private static boolean isInitial(String initial, String word) {
    return initial.length() == 1 && word.startsWith(initial);
  }

  @Override
  public String getName() {
    return "Initials";
  }
}
