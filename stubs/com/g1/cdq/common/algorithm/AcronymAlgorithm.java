// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the values are equal or one is the acronym of the other's words ("IBM" /
// "International Business Machines"), else 0; case and dots are ignored.
package com.g1.cdq.common.algorithm;

public class AcronymAlgorithm implements MatchAlgorithm {

  public static final AcronymAlgorithm INSTANCE = new AcronymAlgorithm();

  @Override
  public double compare(String a, String b) {
    return a.equalsIgnoreCase(b) || isAcronym(a, b) || isAcronym(b, a) ? 100 : 0;
  }

  private static boolean isAcronym(String acronym, String words) {
    StringBuilder initials = new StringBuilder();
    for (String word : words.split("\\s+")) {
      initials.append(word.charAt(0));
    }
    return initials.toString().equalsIgnoreCase(acronym.replaceAll("[\\s.]", ""));
  }

  @Override
  public String getName() {
    return "Acronym";
  }
}
