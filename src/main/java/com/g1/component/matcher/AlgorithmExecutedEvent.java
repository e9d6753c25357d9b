package com.g1.component.matcher;

import java.util.Map;

/**
 * Sent to any registered listeners after an algorithm has 
 * run during processing of this rule.
 */

public class AlgorithmExecutedEvent extends MatcherEvent
{
    private double score;
    private AlgorithmMetaData algorithmMetaData;
    
    /**
     * Carries the score of one algorithm run on a record pair, with the metadata of that
     * algorithm; both are stored as given.
     */
    public AlgorithmExecutedEvent( Matcher matcher, Map record1, Map record2, double score, AlgorithmMetaData alg )
    {
        super( matcher, record1, record2 );
        this.score = score;
        this.algorithmMetaData = alg;
    }
    
    /**
     * @return the score for this algorithm execution
     */
    public double getScore()
    {
        return score;
    }
    
    /**
     * @return Algorithm metadata. Use this to extract the names of
     * the fields used by this algorithm and the algorithm's type.
     */
    public AlgorithmMetaData getAlgorithmMetaData()
    {
        return this.algorithmMetaData;
    }
}
