/*
 * Gives each call a new NameVariantRecordMatcher bound to the supplied QueryManager, which its
 * compare uses to run the name-variant queries.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

/**
 * Constructs instances of {@link NameVariantRecordMatcher}
 * 
 */
public class NameVariantRecordMatcherFactory implements RecordMatcherInstanceFactory {

  @Override
  public RecordMatchAlgorithm createMatcher(QueryManager queryMgr) {
    return new NameVariantRecordMatcher(queryMgr);
  }

}
