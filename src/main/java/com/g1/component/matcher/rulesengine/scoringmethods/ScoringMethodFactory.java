/*
 * Singleton, built eagerly, that maps scoring-method keys to one shared strategy instance each.
 * Lookup accepts a short upper-case key such as AVG or WEIGHTED_AVG, or the camel-case key. Either
 * form is normalized to the camel-case map key, and getOldScoringMethodName converts either form
 * back to the short upper-case key.
 */
package com.g1.component.matcher.rulesengine.scoringmethods;

import com.g1.component.matcher.rulesengine.ScoringMethod;

import java.util.HashMap;
import java.util.Map;

public class ScoringMethodFactory {
	/**
	 * The instance is set during class initialization, so all six strategies are in the map before
	 * getInstance returns it.
	 */
	private static final ScoringMethodFactory instance = new ScoringMethodFactory();
	private Map<String,ScoringMethod> methods;
	
	public static ScoringMethodFactory getInstance() {
		return instance;
	}
	
	private ScoringMethodFactory() {
		this.methods = new HashMap<String,ScoringMethod>();
		this.methods.put("WeightedAverage", new WeightedAverage());
		this.methods.put("Average", new Average());
		this.methods.put("Maximum", new Maximum());
		this.methods.put("Minimum", new Minimum());
		this.methods.put("Single", new Single());
		this.methods.put("VectorSummation", new VectorSummation());
	}
	
	public ScoringMethod getScoringMethod(String key) {
		// For example, MAX normalizes to Maximum and returns the shared Maximum instance. An
		// unlisted key such as MEDIAN throws from the normalizer, so the null check only guards a
		// normalized name with no map entry.
		ScoringMethod method = this.methods.get(getStandardizedScoringMethodName(key));
		if(method == null) {
			throw new IllegalArgumentException("No scoring method for key " + key);
		}
		return method;
	}
	
	public static String getStandardizedScoringMethodName(String scoringMethod) {
		switch(scoringMethod) {
		case "WEIGHTED_AVG":
		case "WeightedAverage":
			return "WeightedAverage";
		case "AVG":
		case "Average":
			return "Average";
		case "MAX":
		case "Maximum":
			return "Maximum";
		case "MIN":
		case "Minimum":
			return "Minimum";
		case "SINGLE":
		case "Single":
			return "Single";
		case "VECTOR_SUMMATION":
		case "VectorSummation":
			return "VectorSummation";
		default:
			throw new IllegalArgumentException("No scoring method for key " + scoringMethod);
		}
	}
	
	public static String getOldScoringMethodName(String scoringMethod) {
		switch(scoringMethod) {
		case "WEIGHTED_AVG":
		case "WeightedAverage":
			return "WEIGHTED_AVG";
		case "AVG":
		case "Average":
			return "AVG";
		case "MAX":
		case "Maximum":
			return "MAX";
		case "MIN":
		case "Minimum":
			return "MIN";
		case "SINGLE":
		case "Single":
			return "SINGLE";
		case "VECTOR_SUMMATION":
		case "VectorSummation":
			return "VECTOR_SUMMATION";
		default:
			throw new IllegalArgumentException("No scoring method for key " + scoringMethod);
		}
	}
}
