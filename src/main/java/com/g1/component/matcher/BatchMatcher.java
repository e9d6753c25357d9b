package com.g1.component.matcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Batch mode matcher engine.
 * This class is used for evaluating input HashMaps against a list of <em>Suspect</em> HashMaps, both of which
 * contain fields referenced by the used <em>Rule</em> object.
 * The resulting HashMap output contains the original values plus a collection number and match score.
 */

public class BatchMatcher
{
	private String  			windowField = null;
	private Matcher 			matcher;
	private List<Suspect> 		suspectList = null;
	private long 				collNumber   	= 1;
	private String 				windowFieldName = "";
	private long				threshold = 0;
	private MyMatcherListener 	listener;

	/**
	 * @param engine  the matcher engine
	 */
	public BatchMatcher(Matcher engine)
	{
		matcher  	= engine;
		listener 	= new MyMatcherListener();
		// register the listener so the overall score of each match is captured
		if( matcher != null )
		{
			// The listener keeps the score of the most recent finished match, which match() copies
			// into new suspects and into duplicate output.
			matcher.addMatcherListener( listener );
		}
		suspectList = new ArrayList<Suspect>();
	}

	/**
	 * Limit for suspects array size
	 *
	 * @param value	If value passed is nonZero, once suspects list reached it's max size, ListThresholdException is raised
	 */
	public void setThreshold( long value )
	{
		threshold = value;
	}

	/**
	 * Field used for identifying windowFields
	 *
	 * @return field name of interest
	 */
	public String getWindowFieldName()
	{
		return windowFieldName;
	}

	/**
	 * Field used for identifying windowFields
	 *
	 * @param value field name of interest
	 */
	public void setWindowFieldName( String value )
	{
		windowFieldName = value;
	}

	/**
	 * Suspect list
	 *
	 * @return Suspects list
	 */
	public List<Suspect> getSuspectList()
	{
		return suspectList;
	}

	/**
	 * Window field id
	 *
	 * @return Current window field id (see setWindowField() method for the field purpose)
	 */
	public String getWindowField()
	{
		return windowField;
	}

	/**
	 * Collection number
	 *
	 * @param value Collection Number starting value
	 */
	public void setCollectionNumber( long value )
	{
		collNumber = value;
	}

	/**
	 * Window field id
	 *
	 * If window field changes, matcher cache is cleared, forcing fresh reading for all watch lists
	 *
	 * @param window_field new window field key
	 * @see  Matcher.clearCache
	 */
	public void setWindowField( String window_field )
	{
		// The cache is cleared only when a previous window field exists and the new value differs;
		// the first call, or the same value again, keeps it.
		if( windowField !=null )
		{
			if( ! windowField.equals( window_field ) )
			{
				matcher.clearCache();
			}
		}
		windowField = window_field;
	}

	/**
	 * Suspect list populator
	 *
	 * @param suspectMap	Suspect HashMap
	 */
	public void setSuspect( Map suspectMap )
	{
		Suspect suspect = new Suspect( suspectMap );

		if( !suspectList.contains( suspect ) )
		{
			suspectList.add( suspect );
		}
	}

	/**
	 * This method performs actual matching against Suspects list
	 *
	 * @param candidate	Input Map
	 * @return	Returns Match result which also includes (weighted) overall score on entire Rule evaluation
	 */
	public Map<String, String> match( Map<String, String> candidate ) throws ListThresholdException
	{
		Suspect sus = null;
		Iterator<Suspect> suspectIterator = suspectList.iterator();
		boolean isMatch = false;
		// Stops at the first matching suspect, so sus is that suspect and later suspects are not
		// tried.
		while( suspectIterator.hasNext() && isMatch == false )
		{
			sus = suspectIterator.next();
			MatchResult matchResult = matcher.match( sus.getMap(), candidate );
			isMatch = matchResult.isMatched();
		}

		//New suspect if not found
		if( isMatch == false )
		{
			// A nonzero threshold refuses a new suspect once the list holds exactly that many,
			// e.g. threshold 100 with 100 suspects throws; 0 means no limit.
			if( threshold>0 && suspectList.size()==threshold )
			{
				throw new ListThresholdException();
			}

			sus = new Suspect( candidate );
			// Score of the last match run, i.e. against the final suspect tried; with an empty
			// list it is left over from an earlier call, 0 at first.
			sus.setScore( listener.getOverallScore() );
			suspectList.add( sus );

			// null tells the caller the candidate was added as a new suspect.
			return null;
		}
		else
		{
			// 0 marks a suspect without a collection number, so later matches reuse the number
			// assigned on its first match.
			if( sus.getCollectionNumber() == 0 )
			{
				sus.setCollectionNumber( collNumber );
    			collNumber++;
			}

			//Clear match cache
			matcher.evictFromCache( candidate );

			//Stitch output with duplicate flag and collection number
			String candidateCollectionNumber = Long.toString( sus.getCollectionNumber() );
		    // The candidate map itself is changed and returned.
		    candidate.put("CollectionNumber", candidateCollectionNumber);

            // Rounded to a whole number, e.g. 87.5 becomes "88".
            String matchScore = Long.toString( Math.round( listener.getOverallScore() ) );
            candidate.put("MatchScore", matchScore);
            candidate.put("MatchRecordType", "Duplicate" );

            return candidate;
		}
	}

	/**
	 * Keeps only the overall score from matchFinished; the value is replaced on every match this
	 * matcher runs.
	 */
	private static class MyMatcherListener implements MatcherListener
	{
		private double score;

		public void matchStarted( MatcherEvent e )
        {
		}

		public boolean isDetailedListeningEnabled()
		{
			return false;
		}

		public void algorithmExecuted( AlgorithmExecutedEvent e )
		{
		}
		public void ruleExecuted( RuleExecutedEvent e )
		{
		}

		public void matchFinished( MatchFinishedEvent e )
		{
			this.score = e.getScore();
		}

		public double getOverallScore()
		{
			return this.score;
		}
	}

}
