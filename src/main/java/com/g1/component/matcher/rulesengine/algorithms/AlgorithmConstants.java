/*
 * Translates algorithm identifiers between two naming styles: camel-case names such as
 * "EditDistance" and upper-case old codes such as "EDIT_DISTANCE". Two static maps are filled once
 * during class initialization and are only read afterwards, through getOldCode and getNewCode.
 * MatcherAlgorithmsFactory keys its algorithms by the old codes, so a new-style name must pass
 * through getOldCode before it can be used there. Lookups are exact and case-sensitive, and any
 * unknown string yields null.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds constants for the string comparison algorithms. More importantly this
 * class exists to preserve compatibility with other code that uses the old
 * style of naming for algorithms.
 * 
 */
public abstract class AlgorithmConstants {

  /**
   * New-style names, 27 in all; two of them (JaroWrinklerDistance and SubString) are extra
   * spellings with no old code of their own.
   */
  public static final String ACRONYM = "Acronym";
  public static final String CHARACTER_FREQUENCY = "CharacterFrequency";
  public static final String DAITCH_MOKOTOFF_SOUNDEX = "DaitchMokotoffSoundex";
  public static final String DATE = "Date";
  public static final String DOUBLE_METAPHONE = "DoubleMetaphone";
  public static final String EDIT_DISTANCE = "EditDistance";
  public static final String EUCLIDEAN_DISTANCE = "EuclideanDistance";
  public static final String EXACT_MATCH = "ExactMatch";
  public static final String INITIALS = "Initials";
  public static final String JARO_WINKLER_DISTANCE = "JaroWinklerDistance";
  /**
   * getOldCode maps this to the same old code as JARO_WINKLER_DISTANCE, and getNewCode never
   * returns it.
   */
  public static final String JARO_WRINKLER_DISTANCE = "JaroWrinklerDistance"; // Misspelt
                                                                              // variant
                                                                              // of
                                                                              // the
                                                                              // name
  public static final String KEYBOARD_DISTANCE = "KeyboardDistance";
  public static final String KOELN = "Koeln";
  public static final String KULLBACK_LEIBLER_DISTANCE = "KullbackLeiblerDistance";
  public static final String METAPHONE = "Metaphone";
  public static final String SPANISH_METAPHONE = "SpanishMetaphone";
  public static final String METAPHONE3 = "Metaphone3";
  public static final String NAME_VARIANT = "NameVariant";
  public static final String NGRAM_DISTANCE = "NGramDistance";
  public static final String NGRAM_SIMILARITY = "NGramSimilarity";
  public static final String NUMERIC_STRING = "NumericString";
  public static final String NYSIIS = "Nysiis";
  public static final String PHONIX = "Phonix";
  public static final String SOUNDEX = "Soundex";
  public static final String SUBSTRING = "Substring";
  /**
   * Differs from SUBSTRING only by the capital S; HashMap keys are case-sensitive, so it needs its
   * own entry in new_to_old.
   */
  public static final String SUBSTRING2 = "SubString"; // Alternative
                                                       // spelling of
                                                       // Substring
  public static final String SYLLABLE_ALIGNMENT = "SyllableAlignment";

  /**
   * Old-style codes, 25 in all; these are the keys that
   * MatcherAlgorithmsFactory.createMatchAlgorithm accepts.
   */
  public static final String ACRONYM_OLD = "ACRONYM";
  public static final String CHARACTER_FREQUENCY_OLD = "CHARACTER_FREQUENCY";
  public static final String DAITCH_MOKOTOFF_SOUNDEX_OLD = "DAITCH_MOKOTOFF_SOUNDEX";
  /**
   * The old code is DATE_MATCH, not DATE, so one style cannot be derived from the other by
   * changing case.
   */
  public static final String DATE_OLD = "DATE_MATCH";
  public static final String DOUBLE_METAPHONE_OLD = "DOUBLE_METAPHONE";
  public static final String EDIT_DISTANCE_OLD = "EDIT_DISTANCE";
  public static final String EUCLIDEAN_DISTANCE_OLD = "EUCLIDEAN_DISTANCE";
  public static final String EXACT_MATCH_OLD = "EXACT_MATCH";
  public static final String INITIALS_OLD = "INITIALS";
  public static final String JARO_WINKLER_DISTANCE_OLD = "JARO_WINKLER_DISTANCE";
  public static final String KEYBOARD_DISTANCE_OLD = "KEYBOARD_DISTANCE";
  public static final String KOELN_OLD = "KOELN";
  /**
   * Unlike the new name, the old code drops the _DISTANCE suffix.
   */
  public static final String KULLBACK_LEIBLER_DISTANCE_OLD = "KULLBACK_LEIBLER";
  public static final String METAPHONE_OLD = "METAPHONE";
  /**
   * Reuses the new name, so both maps map "SpanishMetaphone" to itself and the factory keys this
   * algorithm by the camel-case string.
   */
  public static final String SPANISH_METAPHONE_OLD = SPANISH_METAPHONE;  //No old code
  public static final String METAPHONE3_OLD = "METAPHONE3";
  public static final String NAME_VARIANT_OLD = "NAME_VARIANT";
  public static final String NGRAM_DISTANCE_OLD = "NGRAM_DISTANCE";
  public static final String NGRAM_SIMILARITY_OLD = "NGRAM_SIMILARITY";
  public static final String NUMERIC_STRING_OLD = "NUMERIC_STRING";
  public static final String NYSIIS_OLD = "NYSIIS";
  public static final String PHONIX_OLD = "PHONIX";
  public static final String SOUNDEX_OLD = "SOUNDEX";
  public static final String SUBSTRING_OLD = "SUBSTRING";
  public static final String SYLLABLE_ALIGNMENT_OLD = "SYLLABLE_ALIGNMENT";

  /**
   * Holds all 27 new-style names, so some keys share an old value; a name missing here makes
   * getOldCode return null.
   */
  private static Map<String, String> new_to_old = new HashMap<String, String>();
  static {
    // if adding an entry to this map also add an entry to the map below
    new_to_old.put(ACRONYM, ACRONYM_OLD);
    new_to_old.put(CHARACTER_FREQUENCY, CHARACTER_FREQUENCY_OLD);
    new_to_old.put(DAITCH_MOKOTOFF_SOUNDEX, DAITCH_MOKOTOFF_SOUNDEX_OLD);
    new_to_old.put(DATE, DATE_OLD);
    new_to_old.put(DOUBLE_METAPHONE, DOUBLE_METAPHONE_OLD);
    new_to_old.put(EDIT_DISTANCE, EDIT_DISTANCE_OLD);
    new_to_old.put(EUCLIDEAN_DISTANCE, EUCLIDEAN_DISTANCE_OLD);
    new_to_old.put(EXACT_MATCH, EXACT_MATCH_OLD);
    new_to_old.put(INITIALS, INITIALS_OLD);
    new_to_old.put(JARO_WINKLER_DISTANCE, JARO_WINKLER_DISTANCE_OLD);
    // Second key for the same value: getOldCode("JaroWrinklerDistance") returns
    // "JARO_WINKLER_DISTANCE".
    new_to_old.put(JARO_WRINKLER_DISTANCE, JARO_WINKLER_DISTANCE_OLD);
    new_to_old.put(KEYBOARD_DISTANCE, KEYBOARD_DISTANCE_OLD);
    new_to_old.put(KOELN, KOELN_OLD);
    new_to_old.put(KULLBACK_LEIBLER_DISTANCE, KULLBACK_LEIBLER_DISTANCE_OLD);
    new_to_old.put(METAPHONE, METAPHONE_OLD);
    new_to_old.put(SPANISH_METAPHONE, SPANISH_METAPHONE_OLD);
    new_to_old.put(METAPHONE3, METAPHONE3_OLD);
    new_to_old.put(NAME_VARIANT, NAME_VARIANT_OLD);
    new_to_old.put(NGRAM_DISTANCE, NGRAM_DISTANCE_OLD);
    new_to_old.put(NGRAM_SIMILARITY, NGRAM_SIMILARITY_OLD);
    new_to_old.put(NUMERIC_STRING, NUMERIC_STRING_OLD);
    new_to_old.put(NYSIIS, NYSIIS_OLD);
    new_to_old.put(PHONIX, PHONIX_OLD);
    new_to_old.put(SOUNDEX, SOUNDEX_OLD);
    // Both spellings of substring can map to the single entry
    new_to_old.put(SUBSTRING, SUBSTRING_OLD);
    new_to_old.put(SUBSTRING2, SUBSTRING_OLD);
    new_to_old.put(SYLLABLE_ALIGNMENT, SYLLABLE_ALIGNMENT_OLD);
  }

  /**
   * Inverse of new_to_old with 25 entries, one per old code; where two spellings share an old
   * code, only the spelling chosen below can come back.
   */
  private static Map<String, String> old_to_new = new HashMap<String, String>();
  static {
    old_to_new.put(ACRONYM_OLD, ACRONYM);
    old_to_new.put(CHARACTER_FREQUENCY_OLD, CHARACTER_FREQUENCY);
    old_to_new.put(DAITCH_MOKOTOFF_SOUNDEX_OLD, DAITCH_MOKOTOFF_SOUNDEX);
    old_to_new.put(DATE_OLD, DATE);
    old_to_new.put(DOUBLE_METAPHONE_OLD, DOUBLE_METAPHONE);
    old_to_new.put(EDIT_DISTANCE_OLD, EDIT_DISTANCE);
    old_to_new.put(EUCLIDEAN_DISTANCE_OLD, EUCLIDEAN_DISTANCE);
    old_to_new.put(EXACT_MATCH_OLD, EXACT_MATCH);
    old_to_new.put(INITIALS_OLD, INITIALS);
    // The old Jaro-Winkler code maps back to the correct spelling, so "JaroWrinklerDistance" ->
    // "JARO_WINKLER_DISTANCE" -> "JaroWinklerDistance".
    old_to_new.put(JARO_WINKLER_DISTANCE_OLD, JARO_WINKLER_DISTANCE);
    old_to_new.put(KEYBOARD_DISTANCE_OLD, KEYBOARD_DISTANCE);
    old_to_new.put(KOELN_OLD, KOELN);
    old_to_new.put(KULLBACK_LEIBLER_DISTANCE_OLD, KULLBACK_LEIBLER_DISTANCE);
    old_to_new.put(METAPHONE_OLD, METAPHONE);
    old_to_new.put(SPANISH_METAPHONE_OLD, SPANISH_METAPHONE); //No new
                                                              //code
    old_to_new.put(METAPHONE3_OLD, METAPHONE3); 
    old_to_new.put(NAME_VARIANT_OLD, NAME_VARIANT);
    old_to_new.put(NGRAM_DISTANCE_OLD, NGRAM_DISTANCE);
    old_to_new.put(NGRAM_SIMILARITY_OLD, NGRAM_SIMILARITY);
    old_to_new.put(NUMERIC_STRING_OLD, NUMERIC_STRING);
    old_to_new.put(NYSIIS_OLD, NYSIIS);
    old_to_new.put(PHONIX_OLD, PHONIX);
    old_to_new.put(SOUNDEX_OLD, SOUNDEX);
    // Only the first spelling comes back: "SubString" -> "SUBSTRING" -> "Substring".
    old_to_new.put(SUBSTRING_OLD, SUBSTRING);
    old_to_new.put(SYLLABLE_ALIGNMENT_OLD, SYLLABLE_ALIGNMENT);
  }

  /**
   * Returns null for a name not in new_to_old, including a wrong case such as "editdistance";
   * HashMap.get also returns null for a null argument here.
   */
  public static String getOldCode(String newName) {
    return new_to_old.get(newName);
  }

  /**
   * Returns null for any code not in the map.
   */
  public static String getNewCode(String oldCode) {
    // A round trip through getOldCode and back normalizes the spelling rather than preserving it,
    // as with "SubString".
    return old_to_new.get(oldCode);
  }
}
