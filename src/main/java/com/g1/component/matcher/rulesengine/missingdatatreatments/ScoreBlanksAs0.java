/*
 * Missing-data treatment that scores any node 0 and marks it unmatched, without checking its type,
 * its children or which side is blank.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatmentMethod;

public class ScoreBlanksAs0 implements MissingDataTreatmentMethod {
	@Override
	public String getName() {
		return "Count as 0";
	}
	@Override
	public void treatMissingData(MatchResultNode node) {
		node.setScore(0.0);
		node.setIsMatched(false);
	}
}
