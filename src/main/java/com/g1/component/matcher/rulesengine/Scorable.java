/*
 * Supplies the score, weight and ignore flag that scoring methods combine.
 */
package com.g1.component.matcher.rulesengine;

public interface Scorable {
	public boolean shouldIgnore();
	public double getScore();
	public double getWeight();
}
