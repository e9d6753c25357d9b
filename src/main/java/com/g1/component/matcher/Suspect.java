/*
 * Holds one record map along with the collection number and score given to it during batch
 * matching, keeping the map by reference.
 */
package com.g1.component.matcher;

import java.util.Map;

/**
 * Suspect entry for in-memory search
 */
public class Suspect
{
	private boolean    		hasMatch; 
	private long       		collectionNumber;
	private Map inputMap; 
	private double     		score; 

	public Suspect( Map map )
	{
		hasMatch         = false; 
		// Zero means no collection yet; BatchMatcher gives the next number on the first match.
		collectionNumber = 0;
		inputMap   = map;
		score            = 0;
    }

	public boolean hasMatch()
	{
		return hasMatch;
	}
	
	public long getCollectionNumber()
	{
		return collectionNumber;
	}
	
	public Map getMap()
	{
		return inputMap;
	}

	public void setHasMatch( boolean value )
	{
		hasMatch = value;
	}

	public void setCollectionNumber( long value )
	{
		collectionNumber = value;
	}
    
	public void setScore( double value )
    {
    	score = value;
    }
	
    public double getScore()
    {
    	return score;
    }
}
