/*
 * Missing-data treatment that rewards a node only when both the suspect value and the candidate
 * value are blank.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatmentMethod;

public class CompareBlanks implements MissingDataTreatmentMethod{

	@Override
	public String getName() {
		return "Compare Blanks";
	}
	@Override
	public void treatMissingData(MatchResultNode node) {
		if(node.isSuspectAndCandidateBlank())
			node.setScore(100.0);
		else
			node.setScore(0.0);
		
		// The match flag agrees with the score set above: 100 means matched and 0 means unmatched.
		node.setIsMatched(node.isSuspectAndCandidateBlank());
	}
}
