package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MatchingMethod;
import com.g1.component.matcher.rulesengine.Settings;

public class BasedOnThreshold implements MatchingMethod{

	@Override
	public String getName() {
		return "Based on Threshold";
	}

	@Override
	public boolean isMatched(MatchResultNode resultNode) {
		Settings settings = resultNode.getSettings();
		double th = settings.getThreshold();
		// The threshold is inclusive, so a score of exactly 80.0 against a threshold of 80 counts
		// as a match.
		return th <= resultNode.getScore();
	}

}
