/*
 * Holds the matching configuration of one type: threshold, scoring and matching methods,
 * missing-data handling, weight, the algorithm list and the pair of fields being compared. The
 * suspect and candidate field names are pushed into every algorithm in the list whenever either
 * the list or the field pair changes, so setAlgorithms and setMatchingFields may be called in
 * either order and the algorithms end up with the latest pair. isEquals compares two
 * configurations by content, while clone gives a shallow copy.
 */
package com.g1.component.matcher.rulesengine;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Configuration settings for the type. Combine the individual
 * algorithms and add on settings which will drive the rules
 * processor.
 *
 *
 */
public class Settings implements Cloneable
{
    private boolean matchWhenNotTrue;
    private double threshold;

    private int typeID;
    private String typeName;
    /**
     * Starts as an empty list, but setAlgorithms stores whatever list it is given, including null.
     */
    private List<RecordMatchAlgorithm> algorithmsToBeApplied = new ArrayList<RecordMatchAlgorithm> ();

    private ScoringMethod scoringMethod;
    private double scoringWeight;
    private MissingDataTreatmentMethod missingData;
    private MatchingMethod matchingMethod;

    private String suspectField;
    private String candidateField;

    public boolean isMatchWhenNotTrue()
    {
        return matchWhenNotTrue;
    }

    public void setMatchWhenNotTrue(boolean matchWhenNotTrue)
    {
        this.matchWhenNotTrue = matchWhenNotTrue;
    }

    public MatchingMethod getMatchingMethod()
    {
        return matchingMethod;
    }

    public MissingDataTreatmentMethod getMissingData()
    {
        return missingData;
    }

    public double getThreshold()
    {
        return threshold;
    }

    public double getScoringWeight()
    {
        return scoringWeight;
    }

    public int getTypeID()
    {
        return typeID;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public List<RecordMatchAlgorithm> getAlgorithmsToBeApplied()
    {
        // Returns the live list, so algorithms added through it do not get the field pair until
        // setAlgorithms or setMatchingFields runs again.
        return algorithmsToBeApplied;
    }

    public void setAlgorithms(List<RecordMatchAlgorithm> algorithms)
    {
        // The caller's list is kept as is rather than copied, and its algorithms are then given
        // the current field pair; if setMatchingFields has not run yet, that pair is null and
        // null.
        algorithmsToBeApplied = algorithms;
        updateAlgorithmFields();
    }

    public ScoringMethod getScoringMethod()
    {
        return scoringMethod;
    }

    public String getSuspectField()
    {
        return suspectField;
    }

    public String getCandidateField()
    {
        return candidateField;
    }

    public void setTypeID(int typeID)
    {
        this.typeID = typeID;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public void setScoringMethod(ScoringMethod method)
    {
        scoringMethod = method;
    }

    public void setScoringWeight(double scoringWeight)
    {
        this.scoringWeight = scoringWeight;
    }

    public void setMissingData(MissingDataTreatmentMethod missingData)
    {
        this.missingData = missingData;
    }

    public void setMatchingMethod(MatchingMethod method)
    {
        matchingMethod = method;
    }

    public void setThreshold(double threshold)
    {
        this.threshold = threshold;
    }

    public void setMatchingFields(String suspectField, String candidateField)
    {
        this.suspectField = suspectField;
        this.candidateField = candidateField;
        updateAlgorithmFields();
    }

    private void updateAlgorithmFields()
    {
        // Skips the loop when the list was set to null.
        if (algorithmsToBeApplied != null)
            for (RecordMatchAlgorithm alg : algorithmsToBeApplied)
            {
                alg.setLeftField(suspectField);
                alg.setRightField(candidateField);
            }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies fields one by one, so the clone shares the algorithm list, its
        // algorithm objects and the method objects with this instance.
        return super.clone();
    }

    @Override
    public String toString()
    {
        return "Settings [threshold=" + threshold +
                ", typeID=" + typeID +
                ", typeName=" + typeName +
                ", algorithmsToBeApplied=" + algorithmsToBeApplied +
                ", scoringMethod=" + scoringMethod +
                ", scoringWeight=" + scoringWeight +
                ", missingData=" + missingData +
                ", matchingMethod=" + matchingMethod +
                ", suspectField=" + suspectField +
                ", candidateField=" + candidateField + "]";
    }

    public boolean isEquals(final Settings s)
    {
        if (s == null)
            return false;

        if (matchWhenNotTrue != s.matchWhenNotTrue)
            return false;

        // Doubles are compared exactly, so 0.7 and 0.70000001 count as different thresholds;
        // scoringWeight below is compared the same way.
        if (threshold != s.threshold)
            return false;

        // The method objects are compared by reference, not with equals, as are matchingMethod and
        // missingData below.
        if (scoringMethod != s.scoringMethod)
            return false;

        if (matchingMethod != s.matchingMethod)
            return false;

        if (scoringWeight != s.scoringWeight)
            return false;

        if (missingData != s.missingData)
            return false;

        if (suspectField == null)
        {
            if (s.suspectField != null)
                return false;
        }
        else if (!suspectField.equals(s.suspectField))
            return false;

        if (candidateField == null)
        {
            if (s.candidateField != null)
                return false;
        }
        else if (!candidateField.equals(s.candidateField))
            return false;

        // typeName is compared without a null guard, so this instance must have a type name set;
        // typeID is not compared at all.
        if (!typeName.equals(s.typeName))
            return false;

        if (algorithmsToBeApplied.size() != s.algorithmsToBeApplied.size())
            return false;

        // Algorithms are compared pairwise by position, so the same algorithms in another order
        // make the settings unequal.
        for (int i = 0; i < algorithmsToBeApplied.size(); i++)
            if (!algorithmsToBeApplied.get(i).isEquals(s.algorithmsToBeApplied.get(i)))
                return false;

        return true;
    }

}
