package com.g1.component.matcher.batch;

import com.g1.component.matcher.IBatchMatcher;
import com.g1.component.matcher.IBatchMatcherServices;

import java.util.LinkedList;
import java.util.Map;

/**
 * Implementation of a sliding window based batch matcher 
 * Once the windows size is reached, the oldest records are pushed out of the window
 * and their collection/stitching is done after each matching against the new input record
 */
public class SlidingWindowBatchMatcher implements IBatchMatcher
{
	private int		windowSize;
	private LinkedList<Map> window = null;	
	private IBatchMatcherServices services;
	 
	public SlidingWindowBatchMatcher( int size )
	{
		if( size < 3 )
		{
			throw new UnsupportedOperationException( "Window Size must be 3 or greater" )	;
		}
		
		window     = new LinkedList<Map>();
		windowSize = size; 
	}

	// store services object
	public void setServices( IBatchMatcherServices services )
	{
		this.services = services;
	}
	
	/**
	 *  
	 * When a new record is processed, all records in window are compared against it
	 * For each previous record, if duplicate handle exists, but new record doesn't, then attach duplicate handle to new record
	 *  
	 * @param newRecord Fresh record from watchlist source
	 * @return result of the last comparison made against the window
	 */	
	public boolean match( Map newRecord )
	{
		boolean isMatch = false;
		
		// if window size reached, remove (pop) from list and finish
		if( window.size() > windowSize )
		{
			Map output = window.removeFirst();
			
			services.finished( output );
		}
		
		// iterate window records and compare with new record
		for( Map suspect : window )
		{
			Object suspectHandle   = services.getCollectionHandle( suspect );
			Object newRecordHandle = services.getCollectionHandle( newRecord );
			
			// Pairs where both records already have a handle are skipped without matching.
			if( suspectHandle == null || newRecordHandle == null )
			{
				isMatch = services.match( suspect, newRecord );
		
				if( isMatch )
				{
					// When one record has a handle, that record is passed first and the record
					// without one second.
					if( newRecordHandle == null )
					{
						services.sameDuplicateCollection( suspect, newRecord );
					}
					else
					{
						services.sameDuplicateCollection( newRecord, suspect );
					}
				}
			}
		}		
		
		window.addLast( newRecord );
		// Result of the last comparison only; a later non-match overwrites an earlier match, and
		// skipped pairs leave it unchanged.
		return isMatch;
	}

	// initialise batch
	public void beginBatch()
	{
		window = new LinkedList<Map>();
	}

	// end batch processing
	public void endBatch()
	{
		// Finishes what is left in arrival order and empties the window.
		for( Map suspect : window )
		{
			services.finished( suspect );
		}

		window.clear();
	}

}
