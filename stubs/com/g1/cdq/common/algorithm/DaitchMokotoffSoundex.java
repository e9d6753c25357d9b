// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the Daitch-Mokotoff codes of the two values have any code in common, else 0, handed
// on to commons-codec.
package com.g1.cdq.common.algorithm;

import java.util.Arrays;
import java.util.Collections;

public class DaitchMokotoffSoundex implements MatchAlgorithm {

  public static final DaitchMokotoffSoundex INSTANCE = new DaitchMokotoffSoundex();

  private final org.apache.commons.codec.language.DaitchMokotoffSoundex soundex = new org.apache.commons.codec.language.DaitchMokotoffSoundex();

  @Override
  public double compare(String a, String b) {
    return Collections.disjoint(Arrays.asList(soundex.soundex(a).split("\\|")), Arrays.asList(soundex.soundex(b).split("\\|"))) ? 0 : 100;
  }

  @Override
  public String getName() {
    return "Daitch-Mokotoff Soundex";
  }
}
