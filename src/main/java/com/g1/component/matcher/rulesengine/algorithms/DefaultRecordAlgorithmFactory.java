/*
 * Builds DefaultRecordAlgorithm wrappers for one algorithm code fixed at construction, ignoring
 * the QueryManager.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.common.algorithm.MatchAlgorithm;
import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

/**
 * Constructs instances of {@link DefaultRecordAlgorithm} which basically allows
 * using a standard {@link MatchAlgorithm} in the framework
 *
 */
public class DefaultRecordAlgorithmFactory implements RecordMatcherInstanceFactory {

  private MatcherAlgorithmsFactory factory;
  private String name;
  
  public DefaultRecordAlgorithmFactory(String name) {
    this.name = name;
    factory = MatcherAlgorithmsFactory.getInstance();
  }
  
  @Override
  public RecordMatchAlgorithm createMatcher(QueryManager queryMgr) {
    // name must be an old-style code, or this throws IllegalArgumentException; the same name
    // becomes the code that isEquals compares.
    MatchAlgorithm alg = factory.createMatchAlgorithm(name);
    RecordMatchAlgorithm matchAlg = new DefaultRecordAlgorithm(alg);
    matchAlg.setCode(name);
    return matchAlg;
  }

}
