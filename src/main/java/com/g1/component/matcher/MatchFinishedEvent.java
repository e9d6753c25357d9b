package com.g1.component.matcher;

import java.util.Map;

/**
 * Sent to any registered listeners after an entire rule has been processed. The 
 * called rule could be a child rule (child of another rule) or an overall parent
 * rule.
 */

public class MatchFinishedEvent extends MatcherEvent
{
    private boolean isMatch;
    private double score;
    
    /**
     * Note the argument order, isMatch before score. BatchMatcher reads getScore from this event
     * as the overall score of a match.
     */
    public MatchFinishedEvent( Matcher matcher, Map record1, Map record2, boolean isMatch, double score )
    {
        super( matcher, record1, record2 );
        this.score   = score;
        this.isMatch = isMatch;
    }

    /**
     * @return true if the inputs matched, false otherwise
     */
    public boolean isMatch()
    {
        return isMatch;
    }
    
    /**
     * @return the score after this rule was evaluated.
     */
    public double getScore()
    {
        return score;
    }
}
