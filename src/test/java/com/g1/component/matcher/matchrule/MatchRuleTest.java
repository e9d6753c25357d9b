/*
 * Checks the two steps that turn JSON into a rule tree. MatchRuleFactory parses text into
 * ParentMatchRule and ChildMatchRule objects, and MatchRuleTypeConverter turns those objects into
 * Type nodes. RULE nests a parent inside a parent and gives its first child a cross-match field,
 * which the converter expands into a group of leaves.
 */
package com.g1.component.matcher.matchrule;

import static com.g1.component.matcher.TestSupport.json;
import static com.g1.component.matcher.TestSupport.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.g1.component.matcher.MatcherException;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.StageOptions;
import com.g1.component.matcher.rulesengine.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MatchRuleTest {

  /**
   * crossMatchField appears once as a plain string and once as a list holding a blank, an empty
   * and a null entry.
   */
  private static final String RULE = json("{'type':'Parent','name':'Person','matchingMethod':'AnyTrue','children':["
      + "{'type':'Child','suspectField':'Name','candidateField':'Alias','crossMatchField':'Nick','threshold':80,'weight':2,"
      + "'algorithms':[{'name':'NGramDistance','weight':1.5,'options':{'n':'3'}}]},"
      + "{'type':'Parent','name':'Inner','children':[{'type':'Child','suspectField':'City','crossMatchField':[' ','',null],"
      + "'algorithms':[{'name':'ExactMatch'}]}]}]}");

  @Test
  public void parsesRuleFromJson() throws MatcherException {
    ParentMatchRule person = (ParentMatchRule) MatchRuleFactory.createFromJson(RULE);
    assertEquals(ParentMatchRule.MatchingMethod.AnyTrue, person.getMatchingMethod());
    ChildMatchRule name = (ChildMatchRule) person.getChildren().get(0);
    assertEquals(MatchRule.MatchRuleType.Child, name.getType());
    // A single string is read as a one-element list.
    assertEquals(Arrays.asList("Nick"), name.getCrossMatchField());
    assertEquals(80, name.getThreshold(), 0);
    Algorithm nGram = name.getAlgorithms().get(0);
    assertEquals("NGramDistance", nGram.getName());
    assertEquals(1.5, nGram.getWeight(), 0);
    assertEquals("3", nGram.getOptions().get("n"));
    ParentMatchRule inner = (ParentMatchRule) person.getChildren().get(1);
    // Blank, empty and null entries are dropped, leaving an empty list.
    assertEquals(Collections.emptyList(), ((ChildMatchRule) inner.getChildren().get(0)).getCrossMatchField());
  }

  @Test
  public void malformedJsonIsRefused() {
    // A truncated object and an unknown rule type both raise MatcherException.
    for (String malformed : new String[] {"{\"type\":\"Child\",", "{\"type\":\"Sibling\"}"}) {
      try {
        MatchRuleFactory.createFromJson(malformed);
        fail(malformed);
      } catch (MatcherException expected) {
      }
    }
  }

  @Test
  public void equalsComparesParsedRules() throws MatcherException {
    assertEquals(MatchRuleFactory.createFromJson(RULE), MatchRuleFactory.createFromJson(RULE));
    // Changing the threshold, or in the next line an algorithm option, breaks equality.
    assertNotEquals(MatchRuleFactory.createFromJson(RULE), MatchRuleFactory.createFromJson(RULE.replace("80", "81")));
    assertNotEquals(MatchRuleFactory.createFromJson(RULE), MatchRuleFactory.createFromJson(RULE.replace("\"3\"", "\"4\"")));
    // an empty cross match list equals a null one, both ways
    ChildMatchRule empty = new ChildMatchRule();
    ChildMatchRule none = new ChildMatchRule();
    empty.setCrossMatchField(new ArrayList<String>());
    assertTrue(empty.equals(none));
    assertTrue(none.equals(empty));
    none.setCrossMatchField(Arrays.asList("Nick"));
    assertFalse(empty.equals(none));
  }

  @Test
  public void convertsRuleIntoRuleTree() throws MatcherException {
    // A null QueryManager is enough for this rule.
    Type person = new MatchRuleTypeConverter(null).convert(MatchRuleFactory.createFromJson(RULE));
    assertEquals("Any True", person.getSettings().getMatchingMethod().getName());
    Type group = person.getChildren().get(0);
    // The cross-matched child becomes an AnyTrue group named after both fields, scored by Maximum
    // and carrying the child's weight of 2; its leaves compare Name with Alias and Name with Nick.
    assertEquals("Name-Nick (CROSS MATCH)", group.getName());
    assertEquals("Any True", group.getSettings().getMatchingMethod().getName());
    assertEquals("Maximum", group.getSettings().getScoringMethod().getName());
    assertEquals(2, group.getSettings().getScoringWeight(), 0);
    assertEquals("Name-Alias", group.getChildren().get(0).getName());
    Type cross = group.getChildren().get(1);
    assertEquals("Name-Nick", cross.getName());
    assertEquals(80, cross.getSettings().getThreshold(), 0);
    // The leaf holds the algorithm under its old code.
    assertEquals("NGRAM_DISTANCE", cross.getSettings().getAlgorithmsToBeApplied().get(0).getCode());
    // City, whose cross-match list was all blank, stays a single node named after its field.
    assertEquals("City", person.getChildren().get(1).getChildren().get(0).getName());
  }

  @Test
  public void crossMatchSplitsOnNonBlankFieldsWithTheSameOptions() throws MatcherException {
    ChildMatchRule born = (ChildMatchRule) MatchRuleFactory.createFromJson(json("{'type':'Child','suspectField':'Born',"
        + "'crossMatchField':'Baptised','algorithms':[{'name':'Date','options':{'format':'dd/MM/yyyy'}}]}"));
    Type group = new MatchRuleTypeConverter(null).convert(born);
    // The candidate's Born differs, but its Baptised date equals the suspect's Born and the cross
    // leaf reuses the dd/MM/yyyy option, so the group matches.
    assertTrue(new NonDroolsMatcher(group, new StageOptions())
        .match(record("Born", "31/01/2000"), record("Born", "01/01/1999", "Baptised", "31/01/2000")).isMatched());
    // With only blank or null cross fields, the converter builds a plain leaf named after the
    // suspect field.
    born.setCrossMatchField(Arrays.asList(" ", null));
    Type plain = new MatchRuleTypeConverter(null).convert(born);
    assertEquals("Born", plain.getName());
    assertTrue(plain.isLeaf());
  }
}
