/*
 * Scoring strategy that passes the raw scorables list unchanged to Score.single and reports the
 * fixed display name Single.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.Score;
import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.List;

public class Single implements ScoringMethod {

	@Override
	public String getName() {
		return "Single";
	}
	@Override
	public double computeScore(List scorables) {
		return Score.single(scorables);
	}
}
