package com.g1.component.matcher;

/**
 * Rule metadata. This interface is implemented
 * to hold a rule's properties, operation, and associated algorithms.
 */

public interface RuleMetaData
{
    /**
     * @return parent rule
     */
    public RuleMetaData getParent();

    /**
     * @return The number of child rules in this rule.
     */
    public int getChildCount();

    /**
     * @return Child rule metadata at specified location
     * @param  index The position of this child.
     */
    public RuleMetaData getChild(int index);

    /**
     * @return The name of the rule.
     */
    public String getRuleName();

    /**
     * @return The rule's matching method.
     */
    public String getMatchingMethod();

    /**
     * @return A string that identifies the method being used to score
     * this rule.
     */
    public String getScoringMethod();

    /**
     * @return The rule's missing-data treatment value.
     */
    public String getMissingDataTreatment();

    /**
     * @return The score that this rule must meet to be
     * considered a match.
     */
    public double getThreshold();

    /**
     * @return The rule's weight.
     */
    public double getWeight();

    /**
     * @return The rule's ID.
     */
    public int getId();

    /**
     * @return true if this rule is a "matched when not true" rule.
     */
    public boolean isMatchWhenNotTrue();

    /**
     * @return The number of algorithms used by this rule.
     */
    public int getAlgorithmCount();

    /**
     * @return The metadata for the algorithm at location <i>index</i>
     */
    public AlgorithmMetaData getAlgorithmMetaData(int index);
}
