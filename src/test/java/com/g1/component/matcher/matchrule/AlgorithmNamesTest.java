/*
 * Pins the tables that translate between old upper-case algorithm and method codes and their new
 * camel-case names. It also checks that every factory refuses a name it does not know by throwing
 * IllegalArgumentException.
 */
package com.g1.component.matcher.matchrule;

import static com.g1.component.matcher.TestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.g1.component.matcher.rulesengine.RecordMatcherFactory;
import com.g1.component.matcher.rulesengine.algorithms.AlgorithmConstants;
import com.g1.component.matcher.rulesengine.matchingmethods.MatchingMethodFactory;
import com.g1.component.matcher.rulesengine.missingdatatreatments.MissingDataMethodFactory;
import com.g1.component.matcher.rulesengine.scoringmethods.ScoringMethodFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AlgorithmNamesTest {

  @Test
  public void looksUpAlgorithmNames() {
    // These counts fail when an algorithm is added to or removed from the metadata, so they must
    // be updated along with it.
    assertEquals(25, MatchAlgorithmManager.getAllAlgorithmsMetadata().size());
    assertEquals(9, MatchAlgorithmManager.getMatchKeyAlgorithms().size());
    assertEquals("EDIT_DISTANCE", MatchAlgorithmManager.getOldName("EditDistance"));
    assertEquals("EditDistance", MatchAlgorithmManager.getNewName("EDIT_DISTANCE"));
    // An alias spelling resolves to the same old code as the canonical name.
    assertEquals("JARO_WINKLER_DISTANCE", MatchAlgorithmManager.getOldName("JaroWrinklerDistance"));
    assertEquals("KULLBACK_LEIBLER", AlgorithmConstants.getOldCode("KullbackLeiblerDistance"));
    // In a round trip, the alias SubString goes to an old code and comes back as the canonical
    // Substring.
    assertEquals("Substring", AlgorithmConstants.getNewCode(AlgorithmConstants.getOldCode("SubString")));
    assertEquals("JaroWinklerDistance", AlgorithmConstants.getNewCode("JARO_WINKLER_DISTANCE"));
  }

  @Test
  public void normalisesMethodNames() {
    assertEquals("AllTrue", MatchingMethodFactory.getStandardizedMatchingMethodName("ALL_TRUE"));
    assertEquals("BASED_ON_THRESHOLD", MatchingMethodFactory.getOldMatchingMethodName("BasedOnThreshold"));
    assertEquals("WeightedAverage", ScoringMethodFactory.getStandardizedScoringMethodName("WEIGHTED_AVG"));
    assertEquals("AVG", ScoringMethodFactory.getOldScoringMethodName("Average"));
    assertEquals("CountAs100", MissingDataMethodFactory.getStandardizedMissingDataMethodName("COUNT_AS_100"));
    assertEquals("COUNT_AS_0", MissingDataMethodFactory.getOldMissingDataMethodName("CountAs0"));
    // The factory's display name differs from the standardized key: it is "Count as 100" rather
    // than CountAs100.
    assertEquals("Count as 100", MissingDataMethodFactory.getInstance().getMissingDataMethod("COUNT_AS_100").getName());
  }

  @Test
  public void unknownNamesAreRefused() throws Exception {
    final MatchRule levenshtein = MatchRuleFactory.createFromJson(json(
        "{'type':'Child','suspectField':'Name','algorithms':[{'name':'Levenshtein'}]}"));
    // The converter gets a null QueryManager; the unknown algorithm name alone must make it throw.
    List<Runnable> lookups = Arrays.<Runnable>asList(
        () -> new MatchRuleTypeConverter(null).convert(levenshtein),
        () -> MatchingMethodFactory.getInstance().getMatchingMethod("Sometimes"),
        () -> ScoringMethodFactory.getInstance().getScoringMethod("Median"),
        () -> MissingDataMethodFactory.getInstance().getMissingDataMethod("Guess"),
        () -> RecordMatcherFactory.getInstance().getInstanceFactory("LEVENSHTEIN"));
    for (Runnable lookup : lookups) {
      try {
        lookup.run();
        // fail raises AssertionError, which the catch does not take, so any lookup that returns
        // normally fails the test.
        fail();
      } catch (IllegalArgumentException expected) {
      }
    }
  }
}
