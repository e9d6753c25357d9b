// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the Soundex codes agree, else 0, handed on to commons-codec.
package com.g1.cdq.common.algorithm;

public class Soundex implements MatchAlgorithm {

  public static final Soundex INSTANCE = new Soundex();

  @Override
  public double compare(String a, String b) {
    org.apache.commons.codec.language.Soundex soundex = org.apache.commons.codec.language.Soundex.US_ENGLISH;
    return soundex.soundex(a).equals(soundex.soundex(b)) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Soundex";
  }
}
