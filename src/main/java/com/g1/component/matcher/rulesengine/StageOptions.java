/*
 * Carries the stage's input options, such as the group-by and express key fields, sorting, window
 * and candidate limits, and what match information to add to the output. Setters take typed
 * values, but several getters hand them back as text, with flags as "Y" or "N" and the collection
 * number as a decimal string, while the two match-info flags stay booleans. Options never set read
 * back as null, 0, "N" or "0".
 */
package com.g1.component.matcher.rulesengine;

/**
 *
 * This handles how the stage will behave with respect to the
 * input. The input controller sets them up and the input
 * drivers can use the configuration to drive data.
 *
 *
 */
public class StageOptions
{
    // grouping, sorting options
    private String groupBy = null;
    private boolean sort;
    /**
     * Stored without a range check, so zero or negative counts pass through unchanged; the same
     * holds for slidingWindowSize.
     */
    private int maximumDuplicateCandidates;
    private int slidingWindowSize;
    private boolean outputUniques;
    private String expressKeyField;
    private boolean shouldDoMatchAnalysis;
    private long collectionNumber;
    private boolean addMatchInfo;
    private boolean addDetailedMatchInfo;
    private boolean isZeroCollectionNumberForUnique;

    public void setAddDetailedMatchInfo(boolean addDetailedMatchInfo)
    {
        this.addDetailedMatchInfo = addDetailedMatchInfo;
    }

    public boolean isAddDetailedMatchInfo()
    {
        return addDetailedMatchInfo;
    }

    public void setGroupByField(String groupBy)
    {
        this.groupBy = groupBy;
    }

    public String getGroupByField()
    {
        return groupBy;
    }

    public void setSort(boolean sort)
    {
        this.sort = sort;
    }

    public String getSort()
    {
        return sort ? "Y" : "N";
    }

    public void setMaximumDuplicateCandidates(int maximumDuplicateCandidates)
    {
        this.maximumDuplicateCandidates = maximumDuplicateCandidates;
    }

    public int getMaximumDuplicateCandidates()
    {
        return maximumDuplicateCandidates;
    }

    public void setSlidingWindowSize(int slidingWindowSize)
    {
        this.slidingWindowSize = slidingWindowSize;
    }

    public int getSlidingWindowSize()
    {
        return slidingWindowSize;
    }

    public void setOutputUniques(boolean outputUniques)
    {
        this.outputUniques = outputUniques;
    }

    public String getOutputUniques()
    {
        return outputUniques ? "Y" : "N";
    }

    public void setExpressKeyField(String expressKeyField)
    {
        this.expressKeyField = expressKeyField;
    }

    public String getExpressKeyField()
    {
        return expressKeyField;
    }

    public void setShouldDoMatchAnalysis(boolean shouldDoMatchAnalysis)
    {
        this.shouldDoMatchAnalysis = shouldDoMatchAnalysis;
    }

    public String getShouldDoMatchAnalysis()
    {
        return shouldDoMatchAnalysis ? "Y" : "N";
    }

    public void setCollectionNumber(long collectionNumber)
    {
        this.collectionNumber = collectionNumber;
    }

    public String getCollectionNumber()
    {
        // Formats the long in decimal, so an unset value gives "0" and a negative one keeps its
        // minus sign.
        return Long.toString(collectionNumber);
    }

    public void setAddMatchInfo(boolean addMatchInfo)
    {
        this.addMatchInfo = addMatchInfo;
    }

    public boolean isAddMatchInfo()
    {
        return addMatchInfo;
    }
    
    /**
     * This getter and its setter drop the "is" prefix the field carries; the getter still yields
     * "Y" for true and "N" for false.
     */
    public String getZeroCollectionNumberForUnique()
    {
        return isZeroCollectionNumberForUnique ? "Y" : "N";
    }

    public void setZeroCollectionNumberForUnique(boolean isZeroCollectionNumberForUnique)
    {
        this.isZeroCollectionNumberForUnique = isZeroCollectionNumberForUnique;
    }
    
}
