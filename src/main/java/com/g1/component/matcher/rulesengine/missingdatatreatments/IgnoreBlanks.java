/*
 * Missing-data treatment that marks a node absent and ignorable. A leaf gets score 0, and an inner
 * node gets its children's combined score.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatmentMethod;

public class IgnoreBlanks implements MissingDataTreatmentMethod{

	@Override
	public String getName() {
		return "Ignore Blanks";
	}
	@Override
	public void treatMissingData(MatchResultNode node) {
		if(node.getType().isLeaf()) {
			node.setScore(0.0);
		} else {
			node.setScore(node.getSettings().getScoringMethod().computeScore(node.getChildren()));
		}
		node.setIsPresent(false);
		node.setShouldIgnore(true);
		// A leaf counts as matched despite its zero score, while an inner node is marked
		// unmatched.
		node.setIsMatched(node.getType().isLeaf());
	}
}
