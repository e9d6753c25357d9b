package com.g1.component.matcher;

/**
 * The outcome of matching two records: the overall score of the rule tree and whether the
 * records matched.
 */
public class MatchResult
{
    private double score;
    private boolean isMatched;

    public MatchResult( double score, boolean isMatched )
    {
        this.score     = score;
        this.isMatched = isMatched;
    }

    /**
     * @return the overall score of the match
     */
    public double getScore()
    {
        return score;
    }

    /**
     * @return true if the records matched, false otherwise
     */
    public boolean isMatched()
    {
        return isMatched;
    }
}
