package com.g1.component.matcher;

import java.util.Map;

/**
 * Interface to the entity matching component for batch mode matching
 * This interface defines the methods that should be supported in order for a class to be
 * considered as matcher.
 *
 */
public interface IBatchMatcher
{
	void setServices( IBatchMatcherServices service );
	
	void beginBatch();
	
	/**
	 * Called between beginBatch and endBatch; true when the record matched.
	 */
	boolean match( Map record );
	
	void endBatch();
}
