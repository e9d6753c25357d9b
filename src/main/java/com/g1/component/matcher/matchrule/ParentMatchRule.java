/*
 * Holds an inner node of a match-rule tree: a named group of child rules plus how their results
 * are matched, thresholded and scored. Jackson builds it when the JSON type is Parent, and
 * MatchRuleTypeConverter turns it into a rules-engine node whose children are converted
 * recursively. The fields are protected, so subclasses can read them directly.
 */
package com.g1.component.matcher.matchrule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

public class ParentMatchRule extends MatchRule {

  /**
   * Children may be parent or child rules, nested to any depth; list order is kept through
   * conversion.
   */
  protected List<MatchRule> children = new ArrayList<MatchRule>();
  /**
   * Defaults when the JSON omits a property: AllTrue, Average, IgnoreBlanks, threshold 100 and
   * weight 0.
   */
  protected MatchingMethod matchingMethod = MatchingMethod.AllTrue;
  protected ScoringMethod scoringMethod = ScoringMethod.Average;
  protected MissingDataMethod missingDataMethod = MissingDataMethod.IgnoreBlanks;
  /**
   * The converter uses this as the node name and as both matching fields, since a parent has no
   * field of its own.
   */
  protected String name;
  protected boolean matchWhenNotTrue = false;
  protected double threshold = 100.00;
  protected double weight = 0.0;

  public ParentMatchRule() {
    setType(MatchRuleType.Parent);
  }

  public List<MatchRule> getChildren() {
    return children;
  }

  public void setChildren(List<MatchRule> children) {
    this.children = children;
  }

  /**
   * Appends to the list last given to setChildren.
   */
  public void addChild(MatchRule child) {
    this.children.add(child);
  }

  public MatchingMethod getMatchingMethod() {
    return matchingMethod;
  }

  public void setMatchingMethod(MatchingMethod matchingMethod) {
    this.matchingMethod = matchingMethod;
  }

  public MissingDataMethod getMissingDataMethod() {
    return missingDataMethod;
  }

  public void setMissingDataMethod(MissingDataMethod missingDataMethod) {
    this.missingDataMethod = missingDataMethod;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ScoringMethod getScoringMethod() {
    return scoringMethod;
  }

  public void setScoringMethod(ScoringMethod scoringMethod) {
    this.scoringMethod = scoringMethod;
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
   * Scoring weight of this rule. The default value is 0.
   *
   * @param weight the scoring weight.
   */
  @XmlElement(defaultValue = "0")
  public void setWeight(double weight) {
    this.weight = weight;
  }

  public boolean isMatchWhenNotTrue() {
    return matchWhenNotTrue;
  }

  @XmlElement(defaultValue = "false")
  public void setMatchWhenNotTrue(boolean matchWhenNotTrue) {
    this.matchWhenNotTrue = matchWhenNotTrue;
  }

  /**
   * Enum constant names are what the converter sends to the method factories. The XML type names
   * keep these enums apart from ChildMatchRule's enums of the same names.
   */
  @XmlType(name = "ParentMatchRule.MatchingMethod")
  public enum MatchingMethod {
    AllTrue, AnyTrue, BasedOnThreshold
  }

  @XmlType(name = "ParentMatchRule.ScoringMethod")
  public enum ScoringMethod {
    Minimum, Maximum, Average, WeightedAverage, VectorSummation
  }

  @XmlType(name = "ParentMatchRule.MissingDataMethod")
  public enum MissingDataMethod {
    IgnoreBlanks, CountAs100, CountAs0, CompareBlanks
  }

  /**
   * Children are compared with List.equals, which calls each child's equals, so whole subtrees are
   * compared deeply and in order.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ParentMatchRule)) return false;
    if (!super.equals(o)) return false;

    ParentMatchRule that = (ParentMatchRule) o;

    if (matchWhenNotTrue != that.matchWhenNotTrue) return false;
    // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
    if (Double.compare(that.threshold, threshold) != 0) return false;
    if (Double.compare(that.weight, weight) != 0) return false;
    if (children != null ? !children.equals(that.children) : that.children != null) return false;
    if (matchingMethod != that.matchingMethod) return false;
    if (missingDataMethod != that.missingDataMethod) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (scoringMethod != that.scoringMethod) return false;

    return true;
  }
}
