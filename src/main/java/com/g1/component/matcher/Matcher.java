package com.g1.component.matcher;

import com.g1.component.matcher.rulesengine.StageOptions;

import java.util.Map;

/**
 * Interface to the entity matching component.
 * This interface defines the methods that should be supported in order for a class to be
 * considered as matcher.
 *
 */

public interface Matcher
{
    /**
     * Returns metadata about the rule.
     *
     * @return the rule metadata
     */
    public RuleMetaData getRuleMetaData();

    /**
     * Returns the stage options.
     *
     * @return current stage options
     * @see    StageOptions
     */
    public StageOptions getStageOptions();

    /**
     * Executes the configured rules, algorithms, and stage options on
     * the data contained in the input maps.
     *
     * @param  candidate     map containing data from the first record
     * @param  suspect       map containing data from the second record
     * @return               the result of the matching process
     */
    public MatchResult match( Map candidate, Map suspect );

    /**
     * Adds a listener that will be notified during the evaluation
     * of various aspects of the match.
     *
     * @param matcherListener an instance of MatcherListener
     * @see MatcherListener
     */
    public void addMatcherListener( MatcherListener matcherListener );

    /**
     * Removes a listener.
     *
     * @param matcherListener an instance of MatcherListener
     * @see MatcherListener
     */
    public void removeMatcherListener( MatcherListener matcherListener );

    /**
     * Clear cached data for the specified candidate
     *
     * @param candidate    map containing data from the candidate record
     */
    public void evictFromCache( Map candidate );

    /**
     * Clear up candidate cache
     */
    public void clearCache();

}
