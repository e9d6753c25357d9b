package com.g1.component.matcher.rulesengine;

/**
 * Interface which must be implemented by all matching methods.  Matching methods 
 * determine if a group of scores are good enough to mark two entities as a "possible match".
 * For example If you're matching on first name, post code & surname, the MatchingMethod 
 * will determine if a given set of score is enough to say these entities could be the same.
 * 
 * @see Settings
 * 
 */
public interface MatchingMethod {
	/**
	 * Gets the name of this method used for meta data purposes
	 * 
	 * @return The name of this matching method
	 */
	String getName();
	
	/**
	 * Executes the match logic.
	 * 
	 * @param input input type containing the scores from the supporting algorithms
	 * @return true when this rule says the entities match
	 */
	boolean isMatched(MatchResultNode input);
}
