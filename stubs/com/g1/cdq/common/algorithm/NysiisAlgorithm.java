// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when the NYSIIS codes agree, else 0, handed on to commons-codec.
package com.g1.cdq.common.algorithm;

import org.apache.commons.codec.language.Nysiis;

public class NysiisAlgorithm implements MatchAlgorithm {

  public static final NysiisAlgorithm INSTANCE = new NysiisAlgorithm();

  private final Nysiis nysiis = new Nysiis();

  @Override
  public double compare(String a, String b) {
    return nysiis.encode(a).equals(nysiis.encode(b)) ? 100 : 0;
  }

  @Override
  public String getName() {
    return "Nysiis";
  }
}
