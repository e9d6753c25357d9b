package com.g1.component.matcher.rulesengine;

import java.util.Map;

/**
 * Interface which must be implemented by all match algorithms.
 * 
 */
public interface RecordMatchAlgorithm extends Cloneable{
	/**
	 * Executes the specific algorithm using the provided maps to fetch the data 
	 * needed to compare.
	 * 
	 * @param r1 row from left data source
	 * @param r2 row from right data source
	 * @return The score produced by the algorithm in the range 0-100.
	 */
	double compare(Map r1, Map r2);

	/**
	 * Gets the name of this algorithm
	 * 
	 * @return The name of this algorithm.
	 */
	String getName();
	
	/**
	 * Sets the options which the implementing class may make use of.
	 * 
	 * @param options
	 */
	void setOptions(Map<String, String> options);
	
	/**
	 * Gets the options which the implementing class may make use of.
	 * 
	 * @return The options currently held by an implementing algorithm. 
	 */
	Map<String, String> getOptions();
	
	/**
	 * Gets the code assigned to this algorithm. See 
	 * {@link #setCode(String)} for further details.
	 * 
	 * @return The code which this algorithm is assigned to.
	 */
	String getCode();
	
	/**
	 * Sets the code which can be used for any operation.
	 * 
	 * @param code
	 */
	void setCode(String code);
	
	/**
	 * Sets the weighting which can be used for a weighted scoring method.
	 * 
	 * @param weight
	 */
	void setWeight(double weight);
	
	/**
	 * Gets the weighting which this algorithm holds to be used in a
	 * weighted scoring method.
	 * 
	 * @return The weighting of this algorithm
	 */
	double getWeight();
	
	/**
	 * Sets a field or fields used by this algorithm when fetching from a row for the left
	 * data source.
	 * 
	 * @param leftField
	 */
	void setLeftField(String leftField);
	
	/**
	 * Gets fields this algorithm operates on for the left data source.
	 * 
	 * @return The fields this algorithm will operate on of the left data source
	 */
	String[] getLeftFields();
	
	/**
	 * Sets a field or fields used by this algorithm when fetching from a row for the right
	 * data source.
	 * 
	 * @param rightField
	 */
	void setRightField(String rightField);
	
	/**
	 * Gets fields this algorithm operates on for the right data source.
	 * 
	 * @return The fields this algorithm will operate on of the right data source.
	 */
	String[] getRightFields();
	
	/**
	 * Tests for a functional equivalence of two objects.
	 * 
	 * @param other The other object to be tested.
	 * @return true if the other object is functionally equal this one.
	 */
	boolean isEquals(RecordMatchAlgorithm other);
}
