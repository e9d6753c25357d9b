package com.g1.component.matcher.batch;

import com.g1.component.matcher.IBatchMatcher;
import com.g1.component.matcher.IBatchMatcherServices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of queue based batch matcher
 * Every record that doesn't match any queued suspect is stored in a suspect queue.
 * A record matching a queued suspect is stitched to it and finished straight away.
 *
 */ 
public class SuspectQueueBasedBatchMatcher implements IBatchMatcher
{
	private Collection<Map>		suspectCollection;
	private IBatchMatcherServices services;

	// initialise services
	public void setServices( IBatchMatcherServices services )
	{
		this.services = services;
	}
	
	// initialise batch
	public void beginBatch()
	{
		// The old collection is cleared and replaced, so records left from a previous batch are
		// never finished.
		if( suspectCollection != null )
		{
			suspectCollection.clear();
		}
		
		suspectCollection = new ArrayList<Map>();
	}
	
	/**
	 *  
	 * When a new record is processed, the queue is checked and if a match found this is stitched back, otherwise
	 * the record is added to the queue
	 *  
	 * @param record Fresh record from watchlist source
	 * @return result of matching against the suspect queue
	 */
	public boolean match( Map record )
	{
		Iterator<Map> suspectIterator = suspectCollection.iterator();
		
		boolean isMatch = false;
		
		Map suspect = null;
		
		// Stops at the first matching suspect. A matched record is finished at once and never
		// queued, so later records are compared only against unmatched ones.
		while( suspectIterator.hasNext() && isMatch == false )
		{
			suspect = suspectIterator.next();
			
			isMatch = services.match( suspect, record );
		}
		
		if( isMatch )
		{
			services.sameDuplicateCollection( suspect, record );
			
			services.finished( record );
		}
		else
		{
			suspectCollection.add( record );
		}
				
		return isMatch;
	}

	// end batch processing
	public void endBatch()
	{
		// carry out stitching process for all records in queue
		for( Map suspect : suspectCollection )
		{
			services.finished( suspect );
		}
	}
}
