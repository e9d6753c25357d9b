/*
 * Singleton, built eagerly, that maps missing-data keys to one shared treatment instance each.
 * Lookup accepts the upper-snake form or the camel-case form and normalizes it to the camel-case
 * map key. getOldMissingDataMethodName converts either form back to upper-snake.
 */
package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MissingDataTreatmentMethod;

import java.util.HashMap;
import java.util.Map;

public class MissingDataMethodFactory {
	/**
	 * The instance is initialized with the class, so all four treatments are registered before any
	 * caller obtains the factory.
	 */
	private static final MissingDataMethodFactory instance = new MissingDataMethodFactory();
	private Map<String,MissingDataTreatmentMethod> methods;
	
	public static MissingDataMethodFactory getInstance() {
		return instance;
	}
	
	private MissingDataMethodFactory() {
		this.methods = new HashMap<String,MissingDataTreatmentMethod>();
		this.methods.put("IgnoreBlanks", new IgnoreBlanks());
		// Map keys must equal the normalizer's outputs, and these two differ from their class
		// names. For example, COUNT_AS_100 normalizes to CountAs100, which selects
		// ScoreBlanksAs100.
		this.methods.put("CountAs100", new ScoreBlanksAs100());
		this.methods.put("CountAs0", new ScoreBlanksAs0());
		this.methods.put("CompareBlanks", new CompareBlanks());
		
	}
	
	public MissingDataTreatmentMethod getMissingDataMethod(String key) {
		// Unrecognized keys throw inside the normalizer first, so the null check below only guards
		// a normalized name with no map entry. A null key makes the string switch throw
		// NullPointerException.
		MissingDataTreatmentMethod method = this.methods.get(getStandardizedMissingDataMethodName(key));
		if(method == null) {
			throw new IllegalArgumentException("No missing data method for key " + key);
		}
		return method;
	}
	
	public static String getStandardizedMissingDataMethodName(String missingDataMethod) {
		switch(missingDataMethod) {
		case "IGNORE_BLANKS":
		case "IgnoreBlanks":
			return "IgnoreBlanks";
		case "COUNT_AS_100":
		case "CountAs100":
			return "CountAs100";
		case "COUNT_AS_0":
		case "CountAs0":
			return "CountAs0";
		case "COMPARE_BLANKS":
		case "CompareBlanks":
			return "CompareBlanks";
		default:
			throw new IllegalArgumentException("No missing data method for key " + missingDataMethod);
		}
	}
	
	public static String getOldMissingDataMethodName(String missingDataMethod) {
		switch(missingDataMethod) {
		case "IGNORE_BLANKS":
		case "IgnoreBlanks":
			return "IGNORE_BLANKS";
		case "COUNT_AS_100":
		case "CountAs100":
			return "COUNT_AS_100";
		case "COUNT_AS_0":
		case "CountAs0":
			return "COUNT_AS_0";
		case "COMPARE_BLANKS":
		case "CompareBlanks":
			return "COMPARE_BLANKS";
		default:
			throw new IllegalArgumentException("No missing data method for key " + missingDataMethod);
		}
	}
}
