package com.g1.component.matcher;

/**
 * <tt>MatcherListener</tt> listens to match processing events.
 *
 */

public interface MatcherListener
{
    /**
     * Notifies the start of the process.
     *
     * @param e a <tt>MatcherEvent</tt> instance
     */
    public void matchStarted(MatcherEvent e);

    /**
     * Notifies if detailed listening is enabled.
     *
     * @return if <code>true</code> then rule and algorithm specific listening is enabled
     */
    public boolean isDetailedListeningEnabled();

    /**
     * Notifies when an algorithm has finished processing.
     *
     * @param e an <tt>AlgorithmExecutedEvent</tt> instance
     */
    public void algorithmExecuted(AlgorithmExecutedEvent e);

    /**
     * Notifies when a rule has been processed.
     *
     * @param e a <tt>RuleExecutedEvent</tt> instance
     */
    public void ruleExecuted(RuleExecutedEvent e);

    /**
     * Notifies when the matching process has finished.
     *
     * @param e a <tt>MatchFinishedEvent</tt> instance
     */
    public void matchFinished(MatchFinishedEvent e);
}
