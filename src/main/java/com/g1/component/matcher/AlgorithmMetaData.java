package com.g1.component.matcher;

/**
 * Algorithm metadata. For each algorithm, this provides
 * the algorithm type and the names of the fields
 * used by this algorithm.
 * <p>
 * Each algorithm contains a reference upto its containing rule, for which
 * information, see {@link com.g1.component.matcher.RuleMetaData}
 */

public interface AlgorithmMetaData
{
    /**
     * @return The rule that this algorithm lies in. Grab the
     * id, name, etc. from here.
     */
    public RuleMetaData getParentRule();
    
    /**
     * @return The algorithm type.
     */
    public String getAlgorithmType();
    
    /**
     * @return The fields used by this algorithm in the first record
     */
    public String[] getLeftFields();
    
    /**
     * @return The fields used by this algorithm in the second record
     */
    public String[] getRightFields();
    
    /**
     * Get the weight of this algorithm
     */
    public double getWeight();
    
    /**
     * @return The code of this algorithm.
     */
    public String getCode();
}
