/*
 * Scoring strategy that passes the raw scorables list unchanged to Score.vectorSummation and
 * reports the display name Vector Summation.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class VectorSummation implements ScoringMethod {

	@Override
	public String getName() {
		return "Vector Summation";
	}

	@Override
	public double computeScore(List scorables) {
		return Score.vectorSummation(scorables);
	}

}
