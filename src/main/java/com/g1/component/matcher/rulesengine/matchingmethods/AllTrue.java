/*
 * Matching rule for a result node that decides the match from the node's children alone, handing
 * the whole list to Score.allTrue.
 */
package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;
import com.g1.component.matcher.rulesengine.Score;

public class AllTrue implements MatchingMethod{
	@Override
	public String getName() {
		return "All True";
	}
	@Override
	public boolean isMatched(MatchResultNode resultNode) {
		return Score.allTrue(resultNode.getChildren());
	}
}
