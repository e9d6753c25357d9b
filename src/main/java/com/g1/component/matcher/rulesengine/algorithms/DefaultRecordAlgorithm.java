/*
 * Adapts a single MatchAlgorithm to record matching by reading one field from each record map,
 * trimming both values and passing them to the algorithm. The field names, code, weight and
 * options are set afterwards through setters, and the score comes straight from the wrapped
 * algorithm.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.common.algorithm.ConfigurableMatchAlgorithm;
import com.g1.cdq.common.algorithm.MatchAlgorithm;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DefaultRecordAlgorithm implements RecordMatchAlgorithm {

  private String code;
  private String lhsField;
  private String rhsField;
  private MatchAlgorithm matchAlgorithm;
  private double weight;
  private Map<String, String> options;

  /**
   * Public constructor. Allows this class to run an algorithm off a basic
   * {@link MatchAlgorithm}
   * 
   * @param matchAlgorithm
   */
  public DefaultRecordAlgorithm(MatchAlgorithm matchAlgorithm) {
    this.matchAlgorithm = matchAlgorithm;
  }

  @Override
  public String getName() {
    return matchAlgorithm.getName();
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Compare the fields of the map with the algorithm
   * 
   */
  @Override
  public double compare(Map map1, Map map2) {
    try {
      // Values are cast to String, so a non-String field value throws ClassCastException; a
      // missing field gives null, which is passed on as null.
      String lhs = (String) map1.get(lhsField);
      String rhs = (String) map2.get(rhsField);

      lhs = (lhs != null) ? lhs.trim() : null;
      rhs = (rhs != null) ? rhs.trim() : null;

      return matchAlgorithm.compare(lhs, rhs);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException("Encoding not supported!", e);
    }
  }

  @Override
  public void setLeftField(String field) {
    lhsField = field;
  }

  @Override
  public void setRightField(String field) {
    rhsField = field;
  }

  @Override
  public String[] getLeftFields() {
    return new String[] { lhsField };
  }

  @Override
  public String[] getRightFields() {
    return new String[] { rhsField };
  }

  @Override
  public double getWeight() {
    return weight;
  }

  @Override
  public void setWeight(double weight) {
    this.weight = weight;
  }

  /**
   * Options are kept for getOptions and go on to configurable algorithms.
   */
  @Override
  public void setOptions(Map<String, String> options) {
    // The map is stored before configuring, and is passed on even when null.
    this.options = options;
    // If the algorithm expects to be configured then call the method to
    // perform the configuration
    if (matchAlgorithm instanceof ConfigurableMatchAlgorithm) {
      ((ConfigurableMatchAlgorithm) matchAlgorithm).configure(options);
    }
  }

  @Override
  public Map<String, String> getOptions() {
    return options;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Object.clone makes a shallow copy, so the clone shares the wrapped algorithm and the options
    // map.
    return super.clone();
  }
  
  @Override
  public boolean isEquals(RecordMatchAlgorithm a) {
    // Compares weight, both field names and code only; the wrapped algorithm and options are not
    // compared, so two wrappers with the same code but different options count as equal.
    if (a == null || !(a instanceof DefaultRecordAlgorithm)) {
      return false;
    }
    DefaultRecordAlgorithm d = (DefaultRecordAlgorithm) a;
    if (weight != d.weight) {
      return false;
    }
    if (!lhsField.equals(d.lhsField)) {
      return false;
    }
    if (!rhsField.equals(d.rhsField)) {
      return false;
    }
    return code.equals(d.code);    
  }
}
