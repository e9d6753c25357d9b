/*
 * Missing-data treatment that scores any node 100 and marks it matched, without checking its type,
 * its children or which side is blank.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatmentMethod;

public class ScoreBlanksAs100 implements MissingDataTreatmentMethod {
	@Override
	public String getName() {
		return "Count as 100";
	}
	@Override
	public void treatMissingData(MatchResultNode node) {
		node.setScore(100.0);
		node.setIsMatched(true);
	}
}
