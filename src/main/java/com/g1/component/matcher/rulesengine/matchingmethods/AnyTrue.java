/*
 * Matching rule for a result node that decides the match from the node's children alone, handing
 * the whole list to Score.anyTrue.
 */
package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;
import com.g1.component.matcher.rulesengine.Score;

public class AnyTrue implements MatchingMethod {

	@Override
	public String getName() {
		return "Any True";
	}
	
	@Override
	public boolean isMatched(MatchResultNode resultNode) {
		return Score.anyTrue(resultNode.getChildren());
	}
}
