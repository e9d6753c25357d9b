/*
 * Scoring strategy that combines a raw list of scorables by handing it unchanged to Score.min,
 * under the display name Minimum.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class Minimum implements ScoringMethod {

	@Override
	public String getName() {
		return "Minimum";
	}

	@Override
	public double computeScore(List scorables) {
		return Score.min(scorables);
	}

}
