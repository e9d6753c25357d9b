/*
 * Scoring strategy that combines a raw list of scorables by handing it unchanged to Score.max,
 * under the display name Maximum.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class Maximum implements ScoringMethod {
	@Override
	public String getName() {
		return "Maximum";
	}
	@Override
	public double computeScore(List scorables) {
		return Score.max(scorables);
	}
}
