/*
 * Holds one algorithm entry of a child match rule (its name, its weight and an optional options
 * map), set through setters and compared by value so that two parsed rules can be compared with
 * equals.
 */
package com.g1.component.matcher.matchrule;

import java.util.Map;

/**
 * One algorithm of a ChildMatchRule: its new-style name, its weight and its options, which may be
 * absent.
 */
public class Algorithm {

  private String name;
  private double weight;
  private Map<String, String> options;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getWeight() {
    return weight;
  }

  public void setWeight(double weight) {
    this.weight = weight;
  }

  public Map<String, String> getOptions() {
    return options;
  }

  public void setOptions(Map<String, String> options) {
    this.options = options;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Algorithm)) return false;

    Algorithm that = (Algorithm) o;

    // Double.compare counts two NaN weights as equal and counts 0.0 and -0.0 as different.
    if (Double.compare(that.weight, weight) != 0) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    // Two null option maps are equal; a null map and an empty map are not.
    if (options != null ? !options.equals(that.options) : that.options != null) return false;

    return true;
  }
}
