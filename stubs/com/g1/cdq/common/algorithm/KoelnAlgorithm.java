// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the Cologne phonetic codes agree, else 0, handed on to commons-codec.
package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.ColognePhonetic;

public class KoelnAlgorithm implements MatchAlgorithm {

  public static final KoelnAlgorithm INSTANCE = new KoelnAlgorithm();

  private final ColognePhonetic colognePhonetic = new ColognePhonetic();

  @Override
  public double compare(String a, String b) {
    return colognePhonetic.isEncodeEqual(a, b) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Koeln";
  }
}
