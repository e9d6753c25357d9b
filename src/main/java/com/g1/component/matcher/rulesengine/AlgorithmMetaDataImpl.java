package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.RuleMetaData;

/**
 * This class is a POJO. Its used to hold meta-data information about an algorithm
 * used in a rule.
 * 
 * @see AlgorithmMetaData
 */
class AlgorithmMetaDataImpl implements AlgorithmMetaData{
	private RuleMetaData parentMetaData;
	private double weight;
	private String algorithmType;
	private String[] leftFields, rightFields;
	private String code;

	/**
	 * Gets the algorithm type such as "Exact Match"
	 * 
	 * @return The algorithm type used
	 */
	public String getAlgorithmType() {
		return algorithmType;
	}
	
	/**
	 * Gets the code which is inherited from the match algorithm.
	 * 
	 * @return The meta-data code for this algorithm
	 * @see RecordMatchAlgorithm
	 */
	public String getCode() {
		return code;
	}
	
	/**
	 * Gets the field or fields in the left data source this algorithm
	 * works on
	 * 
	 * @return An array of fields used as input in the left data source
	 */
	public String[] getLeftFields() {
		return leftFields;
	}
	
	/**
	 * Gets the field or fields in the right data source this algorithm works on
	 * 
	 * @return An array of fields used as input in the right data source
	 */
	public String[] getRightFields() {
		return rightFields;
	}
	
	/**
	 * Gets the parent rule which this algorithm is associated to.
	 * 
	 * @return The parent rule for this algorithm
	 */
	public RuleMetaData getParentRule() {
		return parentMetaData;
	}
	
	/**
	 * Gets the weight of the algorithm
	 * 
	 * @return The weight of the associated algorithm
	 */
	public double getWeight() {
		return weight;
	}
	
	/**
	 * Prints algorithm information in the following format:
	 * [AlgorithmType = Algorithm name, SuspectFields = Fields used as input in 
	 * first data source, CandidateFields = Fields used as input in second
	 * data source, Weight = The weight of the algorithm within the rule
	 * score]
	 */
	public String toString() {
		// Left fields are labelled SuspectFields and right fields CandidateFields, the same terms
		// the matcher uses for its two records.
		StringBuilder sb = new StringBuilder("[AlgorithmType = ");
		sb.append(getAlgorithmType());
		sb.append(", SuspectFields = ");
		addArray(sb, getLeftFields());
		sb.append(", CandidateFields = ");
		addArray(sb, getRightFields());
		sb.append(", Weight = ");
		sb.append(getWeight());
		sb.append(']');
		
		return sb.toString();
	}
	
	void setParentRule(RuleMetaData metaData) {
		this.parentMetaData = metaData;
	}
	
	void setAlgorithmType(String type) {
		this.algorithmType = type;
	}

	/**
	 * The array is stored as given, not copied, so getLeftFields returns the caller's array and
	 * later changes to it show through.
	 */
	void setLeftFields(String leftFields[]) {
		this.leftFields = leftFields;
	}
	
	void setRightFields(String rightFields[]) {
		this.rightFields = rightFields;
	}

	void setWeight(double weight) {
		this.weight = weight;
	}
	
	void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * Writes the values between angle brackets, separated by commas, with no trailing comma:
	 * {"First","Last"} becomes "<First,Last>". The array must hold at least one element, because
	 * the last one is always read.
	 */
	private static void addArray(StringBuilder sb, String values[]) {
		sb.append('<');
		for(int i = 0; i < values.length - 1; i++) {
			sb.append(values[i]).append(',');
		}
		sb.append(values[values.length -1]);
		sb.append('>');
	}
}
