package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

/**
 * Creates record matchers. Implementations may ignore queryMgr, as DefaultRecordAlgorithmFactory
 * does.
 */
public interface RecordMatcherInstanceFactory {
  
  /**
   * This method allows for the creation of a new {@link RecordMatchAlgorithm}
   * 
   * @param queryMgr The QueryManager to use to perform some queries
   * @return a new {@link RecordMatchAlgorithm}
   */
  RecordMatchAlgorithm createMatcher(QueryManager queryMgr);

}
