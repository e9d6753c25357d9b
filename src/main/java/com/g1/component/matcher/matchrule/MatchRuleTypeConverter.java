/*
 * Turns a MatchRule tree into a tree of rules-engine Type nodes, each carrying a Settings object.
 * convert dispatches on the rule's kind: parent rules recurse into their children, and child rules
 * get their algorithms built through RecordMatcherFactory under names found via
 * MatchAlgorithmManager. Enum settings reach the method factories by constant name, so renaming a
 * constant changes what the factories are asked for. A child with cross match fields is expanded
 * by splitNode into an AnyTrue parent over several comparisons.
 */
package com.g1.component.matcher.matchrule;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;
import com.g1.component.matcher.rulesengine.RecordMatcherFactory;
import com.g1.component.matcher.rulesengine.Settings;
import com.g1.component.matcher.rulesengine.Type;
import com.g1.component.matcher.rulesengine.algorithms.RecordMatcherInstanceFactory;
import com.g1.component.matcher.rulesengine.matchingmethods.MatchingMethodFactory;
import com.g1.component.matcher.rulesengine.missingdatatreatments.MissingDataMethodFactory;
import com.g1.component.matcher.rulesengine.scoringmethods.ScoringMethodFactory;

import java.util.ArrayList;
import java.util.List;

public class MatchRuleTypeConverter {
  private MatchingMethodFactory matchingMethodFactory;
  private ScoringMethodFactory scoringMethodFactory;
  private MissingDataMethodFactory missingDataMethodFactory;
  private RecordMatcherFactory recordMatcherFactory;
  private QueryManager queryManager;

  /**
   * The query manager is handed to every record matcher this converter creates.
   */
  public MatchRuleTypeConverter (QueryManager queryMgr) {
    this.queryManager = queryMgr;
    matchingMethodFactory = MatchingMethodFactory.getInstance();
    scoringMethodFactory = ScoringMethodFactory.getInstance();
    missingDataMethodFactory = MissingDataMethodFactory.getInstance();
    recordMatcherFactory = RecordMatcherFactory.getInstance();
  }

  public Type convert(MatchRule rule) {
    switch (rule.getType()) {
      case Parent:
        return convertParentNode((ParentMatchRule) rule);
      case Child:
        return convertChildNode((ChildMatchRule) rule);
    }

    // Both MatchRuleType constants return above; this line only satisfies the compiler.
    return null;
  }

  private Type convertParentNode(ParentMatchRule rule) {
    Type type = new Type();

    type.setName(rule.getName());

    Settings settings = new Settings();

    settings.setMatchWhenNotTrue(rule.isMatchWhenNotTrue());
    // A parent has no fields of its own, so its name fills both matching-field slots.
    settings.setMatchingFields(rule.getName(), rule.getName());
    settings.setScoringMethod(scoringMethodFactory.getScoringMethod(rule.getScoringMethod().name()));
    settings.setMissingData(missingDataMethodFactory.getMissingDataMethod(rule.getMissingDataMethod().name()));
    settings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(rule.getMatchingMethod().name()));
    settings.setThreshold(rule.getThreshold());
    settings.setScoringWeight(rule.getWeight());

    type.setSettings(settings);

    // Depth-first: each child subtree is fully built before the next child is added, keeping list
    // order.
    for (MatchRule child : rule.getChildren()) {
      type.addChild(convert(child));
    }

    return type;
  }

  private Type convertChildNode(ChildMatchRule rule) {
    Type type;
    Settings settings = new Settings();

    settings.setMatchWhenNotTrue(rule.isMatchWhenNotTrue());
    settings.setScoringMethod(scoringMethodFactory.getScoringMethod(rule.getScoringMethod().name()));
    settings.setMissingData(missingDataMethodFactory.getMissingDataMethod(rule.getMissingDataMethod().name()));
    settings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(rule.getMatchingMethod().name()));
    settings.setThreshold(rule.getThreshold());
    settings.setScoringWeight(rule.getWeight());

    String suspectField = rule.getSuspectField();
    String candidateField = rule.getCandidateField();
    // The node name starts as the suspect field. For suspect Name and candidate FullName it
    // becomes Name-FullName, while a blank candidate leaves it as Name.
    String name = rule.getSuspectField();

    // without a candidate field the suspect field is compared against itself
    if (candidateField != null && candidateField.trim().length() != 0) {
      name += '-' + candidateField;
    } else {
      candidateField = suspectField;
    }

    settings.setMatchingFields(suspectField, candidateField);
    // Algorithms are bound to the suspect field and the effective candidate, so with a blank
    // candidate both sides are the suspect field.
    settings.setAlgorithms(convertAlgorithms(rule.getAlgorithms(), rule.getSuspectField(), candidateField));

    List<String> crossMatchField = rule.getCrossMatchField();

    if (crossMatchField == null || crossMatchField.isEmpty()) {
      type = new Type();
      type.setName(name);
      type.setSettings(settings);
    } else {
      type = splitNode(settings, suspectField, name, crossMatchField);
    }

    return type;
  }

  // wraps the node in an any-true parent that also matches the suspect field against each cross match field
  private Type splitNode(Settings settings, String field, String name, List<String> crossMatchFields) {
    Type type;

    Type crossMatchParent = new Type();
    Settings crossMatchParentSettings = new Settings();
    // Only the first list entry names the wrapper: suspect Name with cross fields [Alias, Nick]
    // gives Name-Alias (CROSS MATCH).
    crossMatchParent.setName(field + '-' + crossMatchFields.get(0) + " (CROSS MATCH)");

    // The wrapper gets fixed AnyTrue and Maximum methods and threshold 0 instead of the rule's
    // own, but inherits missing-data handling and scoring weight from the original settings.
    crossMatchParentSettings.setMatchingMethod(matchingMethodFactory.getMatchingMethod(ParentMatchRule.MatchingMethod.AnyTrue.name()));
    crossMatchParentSettings.setScoringMethod(scoringMethodFactory.getScoringMethod(ParentMatchRule.ScoringMethod.Maximum.name()));
    crossMatchParentSettings.setMissingData(settings.getMissingData());
    crossMatchParentSettings.setScoringWeight(settings.getScoringWeight());
    crossMatchParentSettings.setThreshold(0);
    crossMatchParent.setSettings(crossMatchParentSettings);

    // The original comparison becomes the first child and shares the same Settings object rather
    // than a copy; with a blank candidate its name is, for example, Name-Name.
    Type childAA = new Type();
    childAA.setName(settings.getSuspectField() + '-' + settings.getCandidateField());
    childAA.setSettings(settings);

    crossMatchParent.addChild(childAA);

    for (String crossMatchField : crossMatchFields) {
      // Blank entries are skipped here as well, since setCrossMatchField stores a list without
      // filtering it.
      if (crossMatchField != null && crossMatchField.trim().length() > 0) {
        Type childAB = new Type();
        Settings childABSettings = new Settings();
        // Algorithms are recreated from their codes rather than shared with the original node; the
        // other settings are copied, with the candidate side replaced by the cross field.
        childABSettings.setAlgorithms(cloneMatchAlgorithms(settings.getAlgorithmsToBeApplied()));
        childABSettings.setMatchingFields(field, crossMatchField);
        childABSettings.setMatchingMethod(settings.getMatchingMethod());
        childABSettings.setMatchWhenNotTrue(settings.isMatchWhenNotTrue());
        childABSettings.setScoringMethod(settings.getScoringMethod());
        childABSettings.setMissingData(settings.getMissingData());
        childABSettings.setScoringWeight(settings.getScoringWeight());
        childABSettings.setThreshold(settings.getThreshold());
        childAB.setName(childABSettings.getSuspectField() + '-' + childABSettings.getCandidateField());
        childAB.setSettings(childABSettings);

        crossMatchParent.addChild(childAB);
      }
    }

    // If every cross field was blank, only the original child was added. The wrapper is then
    // dropped and a plain node with the usual name is returned, as if there were no cross fields.
    if (crossMatchParent.getChildren().size() == 1) {
      type = new Type();
      type.setName(name);
      type.setSettings(settings);
      return type;
    } else {
      return crossMatchParent;
    }
  }

  /**
   * Each algorithm name is looked up in MatchAlgorithmManager's name map; a single unknown name
   * aborts the whole conversion with IllegalArgumentException.
   */
  private List<RecordMatchAlgorithm> convertAlgorithms(List<Algorithm> algorithms, String suspectField, String candidateField) {
    List<RecordMatchAlgorithm> convertedList = new ArrayList<RecordMatchAlgorithm>();

    for (Algorithm algorithm : algorithms) {
      String name = MatchAlgorithmManager.getOldName(algorithm.getName());

      if (name != null) {
        RecordMatchAlgorithm recordMatcher = newRecordMatchAlgorithm(name);

        recordMatcher.setWeight(algorithm.getWeight());
        recordMatcher.setOptions(algorithm.getOptions());
        recordMatcher.setLeftField(suspectField);
        recordMatcher.setRightField(candidateField);

        convertedList.add(recordMatcher);
      } else {
        throw new IllegalArgumentException("No algorithm with name [" + algorithm.getName() + "] found.");
      }
    }

    return convertedList;
  }

  /**
   * Storing the old name as the code is what lets cloneMatchAlgorithms build fresh instances
   * later.
   */
  private RecordMatchAlgorithm newRecordMatchAlgorithm(String name) {
    RecordMatcherInstanceFactory matcherInstanceFactory = recordMatcherFactory.getInstanceFactory(name);
    RecordMatchAlgorithm recordMatcher = matcherInstanceFactory.createMatcher(queryManager);
    recordMatcher.setCode(name);
    return recordMatcher;
  }

  /**
   * Copies code, weight and options onto new factory-made instances and leaves the input list
   * unchanged.
   */
  private List<RecordMatchAlgorithm> cloneMatchAlgorithms(List<RecordMatchAlgorithm> algorithms) {
    List<RecordMatchAlgorithm> clones = new ArrayList<RecordMatchAlgorithm>();

    for (RecordMatchAlgorithm algorithm : algorithms) {
      RecordMatchAlgorithm clone = newRecordMatchAlgorithm(algorithm.getCode());
      clone.setWeight(algorithm.getWeight());
      clone.setOptions(algorithm.getOptions());
      clones.add(clone);
    }

    return clones;
  }
}
