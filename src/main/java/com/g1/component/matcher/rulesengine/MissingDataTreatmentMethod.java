package com.g1.component.matcher.rulesengine;

/**
 * Interface which must be implemented by objects which can handle cases where a record's
 * field is empty e.g. no first name.
 * 
 */
public interface MissingDataTreatmentMethod {
	/**
	 * Executes the missing data logic
	 * 
	 * @param result the match result object containing the appropriate data needed 
	 * to compute the treatment value.
	 */
	void treatMissingData(MatchResultNode result);
	
	/**
	 * Gets the name of this method used for meta data purposes
	 * 
	 * @return The name of this missing data treatment method
	 */
	String getName();
}
