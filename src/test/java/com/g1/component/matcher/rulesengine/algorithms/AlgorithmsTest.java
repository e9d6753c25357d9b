/*
 * Builds each matcher code through the factory and scores single-field records: every code must
 * give 100 for its matching pair and less for its near miss, date parsing must follow a format
 * option, and the name-variant matcher must consult a CSV table narrowed by gender, culture and
 * first or last name mode.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import static com.g1.component.matcher.TestSupport.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;
import com.g1.component.matcher.rulesengine.RecordMatcherFactory;

import java.util.Collections;

import org.junit.Test;

public class AlgorithmsTest {

  /** Each code with a pair that it matches and a value that does not match the first. */
  private static final String[][] PAIRS = {
    {"EXACT_MATCH", "Smith", "Smith", "Smyth"},
    {"EDIT_DISTANCE", "Smith", "Smith", "Smyth"},
    {"EUCLIDEAN_DISTANCE", "listen", "silent", "lesson"},
    {"JARO_WINKLER_DISTANCE", "Martha", "Martha", "Marhta"},
    {"CHARACTER_FREQUENCY", "listen", "silent", "lesson"},
    {"SOUNDEX", "Robert", "Rupert", "Rubin"},
    {"KEYBOARD_DISTANCE", "Smith", "Smith", "Smuth"},
    {"SUBSTRING", "Johnson", "John", "Jon"},
    {"SpanishMetaphone", "Smith", "Smyth", "Jones"},
    {"DATE_MATCH", "2020-01-31", "2020-01-31", "2020-01-30"},
    {"METAPHONE", "Smith", "Smyth", "Smart"},
    {"DOUBLE_METAPHONE", "Catherine", "Kathryn", "Karen"},
    {"METAPHONE3", "Smith", "Smyth", "Jones"},
    {"DAITCH_MOKOTOFF_SOUNDEX", "Schwarz", "Shvartz", "Jones"},
    {"INITIALS", "John Ronald", "J. R.", "J. T."},
    {"NUMERIC_STRING", "(555) 123-4567", "555.123.4567", "555.123.4568"},
    {"ACRONYM", "IBM", "International Business Machines", "Intel"},
    {"NYSIIS", "Knight", "Night", "Day"},
    {"KOELN", "Meyer", "Maier", "Mueller"},
    {"PHONIX", "Smith", "Smyth", "Jones"},
    {"NGRAM_DISTANCE", "Smith", "Smith", "Smyth"},
    {"NGRAM_SIMILARITY", "Smith", "Smith", "Smyth"},
    {"SYLLABLE_ALIGNMENT", "Smith", "Smith", "Smyth"},
    {"KULLBACK_LEIBLER", "listen", "silent", "lesson"},
  };

  /**
   * Binds the matcher to field A of the left record and field B of the right, which is why every
   * call below stores its values under those keys; the query manager is null for codes that need
   * no variant table.
   */
  private static RecordMatchAlgorithm algorithm(String code, QueryManager queryManager) {
    RecordMatchAlgorithm algorithm = RecordMatcherFactory.getInstance().getInstanceFactory(code).createMatcher(queryManager);
    algorithm.setLeftField("A");
    algorithm.setRightField("B");
    return algorithm;
  }

  @Test
  public void scoresFieldPairsWithEachAlgorithm() {
    for (String[] pair : PAIRS) {
      RecordMatchAlgorithm algorithm = algorithm(pair[0], null);
      // The right value is padded with spaces yet must still score 100 within 1e-9, so surrounding
      // whitespace must not change the score.
      assertEquals(pair[0], 100, algorithm.compare(record("A", pair[1]), record("B", " " + pair[2] + " ")), 1e-9);
      // Only "below 100" is asserted because scores vary by code; a normalised edit distance on
      // Smith and Smyth, for example, gives 100 x (1 - 1/5) = 80.
      assertTrue(pair[0], algorithm.compare(record("A", pair[1]), record("B", pair[3])) < 100);
    }
    RecordMatchAlgorithm date = algorithm("DATE_MATCH", null);
    // Under the default yyyy-MM-dd pattern, strict parsing of 31/01/2020 fails and scores 0, so
    // 100 here shows the format option took effect.
    date.setOptions(Collections.singletonMap("format", "dd/MM/yyyy"));
    assertEquals(100, date.compare(record("A", "31/01/2020"), record("B", "31/01/2020")), 0);
  }

  @Test
  public void matchesNameVariants() throws Exception {
    // Reads the variant table from CSV, skipping its header row.
    QueryManager queryManager = new QueryManager("stubs/name-variants.csv");
    RecordMatchAlgorithm first = algorithm("NAME_VARIANT", queryManager);
    first.setOptions(Collections.singletonMap("genderField", "Gender"));
    // Case differs in both the variant (bob) and the gender (male), and the lookup ignores case.
    assertEquals(100, first.compare(record("A", "Robert", "Gender", "male"), record("B", "bob")), 0);
    assertEquals(0, first.compare(record("A", "Robert"), record("B", "William")), 0);
    // The test expects a Female gender to leave no Robert and Bob row.
    assertEquals(0, first.compare(record("A", "Robert", "Gender", "Female"), record("B", "Bob")), 0);

    RecordMatchAlgorithm last = algorithm("NAME_VARIANT", queryManager);
    last.setOptions(record("mode", "LastName", "cultureField", "Culture"));
    assertEquals("Last Name Variant(With Culture)", last.getName());
    assertEquals(100, last.compare(record("A", "Smyth", "Culture", "English"), record("B", "Smith", "Culture", "English")), 0);
    // German narrows out the English row, so no variant is found.
    assertEquals(0, last.compare(record("A", "Smyth", "Culture", "German"), record("B", "Smith")), 0);
    // The first-name matcher reads only First rows, so a surname pair scores 0.
    assertEquals(0, first.compare(record("A", "Smyth"), record("B", "Smith")), 0);
  }
}
