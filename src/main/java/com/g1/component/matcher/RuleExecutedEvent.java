package com.g1.component.matcher;

import java.util.Map;

/**
 * Sent to any registered listeners after a rule has finished processing.
 *
 */

public class RuleExecutedEvent extends MatcherEvent
{
    private double score;
    private boolean isMatch;
    private boolean isPresent;
    private boolean isIgnored;
    private RuleMetaData ruleMetaData;

	/**
	 * Arguments do not follow field order: rule comes fourth, then score, isMatch, isPresent and
	 * isIgnored. Swapping the three booleans still compiles, so callers must keep this order.
	 */
	public RuleExecutedEvent( Matcher matcher, Map record1, Map record2,
        RuleMetaData rule, double score, boolean isMatch, boolean isPresent, boolean isIgnored )
    {
        super( matcher, record1, record2 );
        this.score        = score;
        this.isMatch      = isMatch;
        this.isPresent    = isPresent;
        this.isIgnored    = isIgnored;
        this.ruleMetaData = rule;
    }

    /**
     * Get the metadata about this rule.
     */
    public RuleMetaData getRuleMetaData()
    {
        return this.ruleMetaData;
    }

    /**
     * @return the score
     */
    public double getScore()
    {
        return score;
    }

    /**
     * @return boolean
     */
    public boolean isMatch()
    {
        return isMatch;
    }

    /**
     * @return boolean
     */
    public boolean isPresent()
    {
        return isPresent;
    }

    /**
     * @return boolean
     */
    public boolean isIgnored()
    {
        return isIgnored;
    }
}
