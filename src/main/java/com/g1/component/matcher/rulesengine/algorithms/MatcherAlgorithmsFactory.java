/*
 * Resolves an old-style algorithm code to a MatchAlgorithm object. One eagerly created instance
 * holds a map from 19 codes to shared singleton algorithms, and five other codes are handled by a
 * switch that creates a fresh object on each call. Any other code, including new-style names and
 * NAME_VARIANT, throws IllegalArgumentException, so callers convert names with
 * AlgorithmConstants.getOldCode first.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.common.algorithm.AcronymAlgorithm;
import com.g1.cdq.common.algorithm.CharacterFrequency;
import com.g1.cdq.common.algorithm.DaitchMokotoffSoundex;
import com.g1.cdq.common.algorithm.DateMatch;
import com.g1.cdq.common.algorithm.DoubleMetaphoneAlgorithm;
import com.g1.cdq.common.algorithm.EditDistance;
import com.g1.cdq.common.algorithm.EuclideanDistance;
import com.g1.cdq.common.algorithm.ExactMatch;
import com.g1.cdq.common.algorithm.InitialsAlgorithm;
import com.g1.cdq.common.algorithm.JaroWinklerDistance;
import com.g1.cdq.common.algorithm.KeyboardDistance;
import com.g1.cdq.common.algorithm.KoelnAlgorithm;
import com.g1.cdq.common.algorithm.KullbackLeibler;
import com.g1.cdq.common.algorithm.MatchAlgorithm;
import com.g1.cdq.common.algorithm.Metaphone;
import com.g1.cdq.common.algorithm.Metaphone3Algorithm;
import com.g1.cdq.common.algorithm.NGramDistanceAlgorithm;
import com.g1.cdq.common.algorithm.NGramSimilarityAlgorithm;
import com.g1.cdq.common.algorithm.NumericString;
import com.g1.cdq.common.algorithm.NysiisAlgorithm;
import com.g1.cdq.common.algorithm.PhonixAlgorithm;
import com.g1.cdq.common.algorithm.Soundex;
import com.g1.cdq.common.algorithm.SpanishMetaphone;
import com.g1.cdq.common.algorithm.Substring;
import com.g1.cdq.common.algorithm.SyllableAlignmentAlgorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * This class puts all the match algorithms into a central place and allows for
 * consistent creation of them.
 * 
 */
public class MatcherAlgorithmsFactory {

  /**
   * Created during class initialization, so getInstance always returns this one object, and the
   * map is filled before first use.
   */
  private static final MatcherAlgorithmsFactory instance = new MatcherAlgorithmsFactory();

  public static MatcherAlgorithmsFactory getInstance() {
    return instance;
  }

  /**
   * Written only in the constructor and read afterwards; the values are the algorithms' INSTANCE
   * singletons, so every caller asking for one of these codes gets the same object.
   */
  private Map<String, MatchAlgorithm> algorithms;

  /**
   * Private, so the instance above is the only one.
   */
  private MatcherAlgorithmsFactory() {
    // Configures all the shared algorithm instances in one place, keyed by
    // their old style codes.
    algorithms = new HashMap<String, MatchAlgorithm>();
    algorithms.put(AlgorithmConstants.EXACT_MATCH_OLD, ExactMatch.INSTANCE);
    algorithms.put(AlgorithmConstants.EDIT_DISTANCE_OLD, EditDistance.INSTANCE);
    algorithms.put(AlgorithmConstants.EUCLIDEAN_DISTANCE_OLD, EuclideanDistance.INSTANCE);
    algorithms.put(AlgorithmConstants.CHARACTER_FREQUENCY_OLD, CharacterFrequency.INSTANCE);
    algorithms.put(AlgorithmConstants.SOUNDEX_OLD, Soundex.INSTANCE);
    algorithms.put(AlgorithmConstants.SUBSTRING_OLD, Substring.INSTANCE);
    // The key is "SpanishMetaphone", since this old code equals the new name.
    algorithms.put(AlgorithmConstants.SPANISH_METAPHONE_OLD, SpanishMetaphone.INSTANCE);
    algorithms.put(AlgorithmConstants.METAPHONE_OLD, Metaphone.INSTANCE);
    algorithms.put(AlgorithmConstants.DOUBLE_METAPHONE_OLD, DoubleMetaphoneAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.INITIALS_OLD, InitialsAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.NUMERIC_STRING_OLD, NumericString.INSTANCE);
    algorithms.put(AlgorithmConstants.ACRONYM_OLD, AcronymAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.JARO_WINKLER_DISTANCE_OLD, JaroWinklerDistance.INSTANCE);
    algorithms.put(AlgorithmConstants.NYSIIS_OLD, NysiisAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.KOELN_OLD, KoelnAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.PHONIX_OLD, PhonixAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.DAITCH_MOKOTOFF_SOUNDEX_OLD, DaitchMokotoffSoundex.INSTANCE);
    algorithms.put(AlgorithmConstants.SYLLABLE_ALIGNMENT_OLD, SyllableAlignmentAlgorithm.INSTANCE);
    algorithms.put(AlgorithmConstants.KULLBACK_LEIBLER_DISTANCE_OLD, KullbackLeibler.INSTANCE);
  }

  /**
   * Create the match algorithm. If this is a new algorithm ensure its entry
   * goes into the map in the constructor.
   * 
   * @param algorithm the old style algorithm code
   * @return a matching algorithm
   */
  public MatchAlgorithm createMatchAlgorithm(String algorithm) {
    MatchAlgorithm alg;

    // A switch on a null String throws NullPointerException before the default branch is reached.
    switch (algorithm) {
    // Codes in this switch yield a new object on each call, so two rules using the same code never
    // share an instance; these codes are absent from the map.
    case AlgorithmConstants.KEYBOARD_DISTANCE_OLD:
      alg = new KeyboardDistance();
      break;
    case AlgorithmConstants.DATE_OLD:
      alg = new DateMatch();
      break;
    case AlgorithmConstants.NGRAM_DISTANCE_OLD:
      alg = new NGramDistanceAlgorithm();
      break;
    case AlgorithmConstants.NGRAM_SIMILARITY_OLD:
      alg = new NGramSimilarityAlgorithm();
      break;
    case AlgorithmConstants.METAPHONE3_OLD:
      alg = new Metaphone3Algorithm();
      break;
    default:
      // Example: "EDIT_DISTANCE" returns EditDistance.INSTANCE, while "EditDistance" finds nothing
      // and falls through to the exception.
      alg = algorithms.get(algorithm);
    }

    if (alg != null) {
      return alg;
    }

    // Reached for any code that is neither in the switch nor in the map, for instance
    // "NAME_VARIANT".
    throw new IllegalArgumentException(
          "Unknown algorithm type " + algorithm);
  }
}
