package com.g1.component.matcher;

import java.util.Map;

/**
 * Interface to BatchMatcher services
 * This interface must be implemented and passed to IBatchMatcher implementation.
 *
 */
public interface IBatchMatcherServices
{
	// detect if record data contains collection number/handle field
	Object getCollectionHandle( Map record );

	// mark both records as belonging to the same duplicate collection
	void sameDuplicateCollection( Map record1, Map record2 );
	
	// match two records
	boolean match( Map record1, Map record2 );
	
	// record fully processed
	void finished( Map record );
}
