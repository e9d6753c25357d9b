/*
 * Scoring strategy that passes the raw scorables list unchanged to Score.weightedAvg and reports
 * the display name Weighted Average.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class WeightedAverage implements ScoringMethod {

	@Override
	public String getName() {
		return "Weighted Average";
	}

	@Override
	public double computeScore(List scorables) {
		return Score.weightedAvg(scorables);
	}

}
