/*
 * Scoring strategy that combines a raw list of scorables by handing it unchanged to Score.avg,
 * under the display name Average.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class Average implements ScoringMethod {

	@Override
	public String getName() {
		return "Average";
	}

	@Override
	public double computeScore(List scorables) {
		return Score.avg(scorables);
	}

}
