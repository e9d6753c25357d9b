/*
 * Singleton, built eagerly, that maps matching-method keys to one shared instance of each rule.
 * Callers may pass the upper-snake key or the camel-case key. Both forms are normalized to the
 * camel-case map key before lookup, and getOldMatchingMethodName maps either form back to
 * upper-snake.
 */
package com.g1.component.matcher.rulesengine.matchingmethods;

import com.g1.component.matcher.rulesengine.MatchingMethod;

import java.util.HashMap;
import java.util.Map;

public class MatchingMethodFactory {
	/**
	 * The instance is created during class initialization, so the map is filled before getInstance
	 * can return it.
	 */
	private static final MatchingMethodFactory instance = new MatchingMethodFactory();
	private Map<String,MatchingMethod> methods;
	
	public static MatchingMethodFactory getInstance() {
		return instance;
	}
	
	private MatchingMethodFactory() {
		this.methods = new HashMap<String,MatchingMethod>();
		this.methods.put("BasedOnThreshold", new BasedOnThreshold());
		this.methods.put("AllTrue", new AllTrue());
		this.methods.put("AnyTrue", new AnyTrue());
	}
	
	public MatchingMethod getMatchingMethod(String key) {
		// Unknown keys throw from the normalizer before the map is read, so the null check below
		// fires only if a normalized name has no map entry. A null key makes the string switch
		// throw NullPointerException.
		MatchingMethod method = this.methods.get(getStandardizedMatchingMethodName(key));
		if(method == null) {
			throw new IllegalArgumentException("No matching method for key " + key);
		}
		return method;
	}
	
	public static String getStandardizedMatchingMethodName(String matchingMethodName) {
		switch(matchingMethodName) {
		case "BASED_ON_THRESHOLD":
		case "BasedOnThreshold":
			return "BasedOnThreshold";
		case "ALL_TRUE":
		case "AllTrue":
			return "AllTrue";
		case "ANY_TRUE":
		case "AnyTrue":
			return "AnyTrue";
		default:
			throw new IllegalArgumentException("No matching method for key " + matchingMethodName);
		}
	}
	
	public static String getOldMatchingMethodName(String matchingMethodName) {
		switch(matchingMethodName) {
		case "BASED_ON_THRESHOLD":
		case "BasedOnThreshold":
			return "BASED_ON_THRESHOLD";
		case "ALL_TRUE":
		case "AllTrue":
			return "ALL_TRUE";
		case "ANY_TRUE":
		case "AnyTrue":
			return "ANY_TRUE";
		default:
			throw new IllegalArgumentException("No matching method for key " + matchingMethodName);
		}
	}
}
