/*
 * Matching rule that compares a node's already computed score with the threshold in its settings,
 * so the score must be set first.
 */
package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;

public class BasedOnThreshold implements MatchingMethod{

	@Override
	public String getName() {
		return "Based on Threshold";
	}

	@Override
	public boolean isMatched(MatchResultNode resultNode) {
		// The comparison is inclusive: a score of 80 against a threshold of 80 counts as matched.
		return resultNode.getSettings().getThreshold() <= resultNode.getScore();
	}

}
