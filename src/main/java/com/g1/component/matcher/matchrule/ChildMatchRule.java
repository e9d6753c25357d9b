/*
 * Holds the settings of one leaf rule in a match-rule tree: which suspect field is compared with
 * which candidate field, the algorithms to run, and how their scores are combined, thresholded and
 * treated when data is missing. Jackson fills instances from JSON when the type property is Child.
 * MatchRuleTypeConverter then reads every getter here to build a rules-engine node. Its equals
 * decides rule equality field by field.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

public class ChildMatchRule extends MatchRule {

  /**
   * Defaults apply when the JSON leaves a property out: threshold 100, weight 0, no algorithms,
   * Maximum scoring and IgnoreBlanks for missing data.
   */
  private boolean matchWhenNotTrue = false;
  private double threshold = 100.0;
  private double weight = 0.0;
  private List<Algorithm> algorithms = new ArrayList<Algorithm>();
  /**
   * It is never read from or written to JSON and has no setter, so it stays BasedOnThreshold; the
   * converter still passes its name to the matching-method factory.
   */
  @JsonIgnore
  private MatchingMethod matchingMethod = MatchingMethod.BasedOnThreshold;
  private ScoringMethod scoringMethod = ScoringMethod.Maximum;
  private MissingDataMethod missingDataMethod = MissingDataMethod.IgnoreBlanks;

  /**
   * Jackson runs each list through StringListAdapter, so null or blank names are dropped; the
   * field stays null when the JSON has no such property.
   */
  @JsonDeserialize(converter = StringListAdapter.class)
  private List<String> crossMatchField;
  private String suspectField;
  private String candidateField;

  /**
   * Fixing the type here is what lets MatchRuleTypeConverter cast a rule of type Child to this
   * class.
   */
  public ChildMatchRule() {
    setType(MatchRuleType.Child);

  }

  public List<Algorithm> getAlgorithms() {
    return algorithms;
  }

  public void setAlgorithms(List<Algorithm> algorithms) {
    this.algorithms = algorithms;
  }

  /**
   * Appends to whichever list setAlgorithms installed last; order is kept and becomes the order of
   * the converted algorithms.
   */
  public void addAlgorithm(Algorithm algorithm) {
    this.algorithms.add(algorithm);
  }

  public String getCandidateField() {
    return candidateField;
  }

  public void setCandidateField(String candidateField) {
    this.candidateField = candidateField;
  }

  public MatchingMethod getMatchingMethod() {
    return matchingMethod;
  }

  public MissingDataMethod getMissingDataMethod() {
    return missingDataMethod;
  }

  public void setMissingDataMethod(MissingDataMethod missingDataMethod) {
    this.missingDataMethod = missingDataMethod;
  }

  public ScoringMethod getScoringMethod() {
    return scoringMethod;
  }

  public void setScoringMethod(ScoringMethod scoringMethod) {
    this.scoringMethod = scoringMethod;
  }

  public String getSuspectField() {
    return suspectField;
  }

  public void setSuspectField(String suspectField) {
    this.suspectField = suspectField;
  }

  public double getThreshold() {
    return threshold;
  }

  /**
   * Threshold for matching.
   *
   * @param threshold the matching threshold.
   */
  @XmlElement(defaultValue = "100")

  public void setThreshold(double threshold) {
    this.threshold = threshold;
  }

  public double getWeight() {
    return weight;
  }

  /**
   * Scoring weight of this rule.
   *
   * @param weight the scoring weight.
   */
  @XmlElement(defaultValue = "0")
  public void setWeight(double weight) {
    this.weight = weight;
  }

  @XmlElement(defaultValue = "false")
  public boolean isMatchWhenNotTrue() {
    return matchWhenNotTrue;
  }

  public void setMatchWhenNotTrue(boolean matchWhenNotTrue) {
    this.matchWhenNotTrue = matchWhenNotTrue;
  }

  /**
   * Each rule class declares its own enums with these names, so the XML type names are qualified
   * to keep them distinct.
   */
  @XmlType(name = "ChildMatchRule.MatchingMethod")
  public enum MatchingMethod {
    BasedOnThreshold
  }

  @XmlType(name = "ChildMatchRule.ScoringMethod")
  public enum ScoringMethod {
    Minimum, Maximum, Average, WeightedAverage, VectorSummation
  }

  @XmlType(name = "ChildMatchRule.MissingDataMethod")
  public enum MissingDataMethod {
    IgnoreBlanks, CountAs100, CountAs0, CompareBlanks
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChildMatchRule)) return false;
    if (!super.equals(o)) return false;

    ChildMatchRule that = (ChildMatchRule) o;

    if (matchWhenNotTrue != that.matchWhenNotTrue) return false;
    // Double.compare counts two NaN values as equal and tells 0.0 from -0.0, unlike ==.
    if (Double.compare(that.threshold, threshold) != 0) return false;
    if (Double.compare(that.weight, weight) != 0) return false;
    // List equality calls Algorithm.equals element by element, so the same algorithms in another
    // order make the rules unequal.
    if (algorithms != null ? !algorithms.equals(that.algorithms) : that.algorithms != null) return false;
    if (candidateField != null ? !candidateField.equals(that.candidateField) : that.candidateField != null)
      return false;
    // a null cross match list counts as equal to an empty one
    if (crossMatchField != null) {
      if (!crossMatchField.equals(that.crossMatchField) && !(crossMatchField.isEmpty() && that.crossMatchField == null))
        return false;

    } else if (that.crossMatchField != null && !that.crossMatchField.isEmpty()) return false;
    if (matchingMethod != that.matchingMethod) return false;
    if (missingDataMethod != that.missingDataMethod) return false;
    if (scoringMethod != that.scoringMethod) return false;
    if (suspectField != null ? !suspectField.equals(that.suspectField) : that.suspectField != null) return false;

    return true;
  }

  public void setCrossMatchField(List<String> crossMatchField) {
    this.crossMatchField = crossMatchField;
  }

  public List<String> getCrossMatchField() {
    return crossMatchField;
  }
}
