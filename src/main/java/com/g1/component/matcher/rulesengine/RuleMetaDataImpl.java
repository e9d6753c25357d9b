/*
 * Describes one node of a rule tree for callers of RuleMetaData: package code fills it through the
 * setters, and the public getters only read back what was stored. Children and algorithm entries
 * are kept in insertion order, so getChild and getAlgorithmMetaData return them in the order they
 * were added. The parent link and the child list are set by separate calls, so building a tree
 * needs both setParent on the child and addChild on the parent.
 */
package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.RuleMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper internal class for the meta data information for rules
 *
 */
class RuleMetaDataImpl
implements RuleMetaData {

	private RuleMetaData parent;
	private List<RuleMetaDataImpl> children = new ArrayList<RuleMetaDataImpl>();
	private String ruleName;
	private String matchingMethod;
	private String scoringMethod;
	private String missingData;
	private List<AlgorithmMetaDataImpl> algorithms = new ArrayList<AlgorithmMetaDataImpl>();
	/**
	 * Stays 0.0 until setThreshold is called; weight and id likewise default to zero.
	 */
	private double threshold;
	private double weight;
	private int id;
	private boolean matchWhenNotTrue;

	@Override
	public RuleMetaData getParent () {
		return parent;
	}

	@Override
	public int getChildCount () {
		return children.size();
	}

	@Override
	public RuleMetaData getChild (int index) {
		// Indexes the child list directly, so an index outside 0 to getChildCount() minus one
		// throws IndexOutOfBoundsException.
		return children.get(index);
	}

	@Override
	public String getRuleName () {
		return ruleName;
	}

	@Override
	public String getMatchingMethod () {
		return matchingMethod;
	}

	@Override
	public String getScoringMethod () {
		return scoringMethod;
	}

	@Override
	public String getMissingDataTreatment () {
		return missingData;
	}

	@Override
	public double getThreshold () {
		return threshold;
	}

	@Override
	public double getWeight () {
		return weight;
	}

	@Override
	public int getId () {
		return id;
	}

	@Override
	public boolean isMatchWhenNotTrue () {
		return matchWhenNotTrue;
	}

	@Override
	public int getAlgorithmCount () {
		return algorithms.size();
	}

	@Override
	public AlgorithmMetaData getAlgorithmMetaData (int algorithm) {
		// Follows the same indexing rule as getChild, bounded by getAlgorithmCount().
		return algorithms.get(algorithm);
	}

	@Override
	public String toString () {
		// Leaves out the id, parent and children, and shows the algorithms only as a count.
		return "[Rule = " + getRuleName()
		+ ", MatchWhenNotTrue = " + isMatchWhenNotTrue()
		+ ", MatchingMethod = " + getMatchingMethod()
		+ ", ScoringMethod = " + getScoringMethod()
		+ ", MissingDataMethod = " + getMissingDataTreatment()
		+ ", Threshold = " + getThreshold()
		+ ", Weight = " + getWeight()
		+ ", AlgorithmCount = " + getAlgorithmCount() + ']';
	}

	void setParent (RuleMetaDataImpl parent) {
		this.parent = parent;
	}

	void addChild (RuleMetaDataImpl child) {
		// Does not set the child's parent, so callers pair this with setParent on the child.
		this.children.add(child);
	}

	void setRuleName (String name) {
		this.ruleName = name;
	}

	void setMatchingMethod (String method) {
		this.matchingMethod = method;
	}

	void setScoringMethod (String method) {
		this.scoringMethod = method;
	}

	void setMissingDataTreatment (String missingData) {
		this.missingData = missingData;
	}

	void addAlgorithmMetaData (AlgorithmMetaDataImpl metaData) {
		this.algorithms.add(metaData);
	}

	void setThreshold (double threshold) {
		this.threshold = threshold;
	}

	void setWeight (double weight) {
		this.weight = weight;
	}

	void setID (int ID) {
		this.id = ID;
	}

	void setMatchWhenNotTrue (boolean matchWhenNotTrue) {
		this.matchWhenNotTrue = matchWhenNotTrue;
	}

}
