package com.g1.component.matcher.rulesengine;

import java.util.List;

/**
 * An interface for the method of scoring outputted records. For a particular
 * rule there would be a number of algorithms, propositions and child rules. A
 * scoring method tells how to select or compute the match score for that
 * particular rule based on the match score of children algorithms, propositions
 * and rules. For example, suppose that we have a set of algorithms and these
 * algorithms produce match scores of 80%, 70% and 90%. Then a scoring method
 * can be used to compute the score for the rule based on these values. One
 * example of a scoring method can be the maximum scoring method that selects
 * the maximum score amongst the child scores as the overall score.
 */
public interface ScoringMethod
{
    /**
     * Computes the final score based on a set of child scores
     *
     * @param children the child rules, algorithms and propositions for whom the
     *            score has to be computed
     * @return the summarized score for the set of child scores
     */
    public double computeScore(List children);

    /**
     * Retrieves the algorithm/method name
     *
     * @return the name of the method
     */
    public String getName();

}
