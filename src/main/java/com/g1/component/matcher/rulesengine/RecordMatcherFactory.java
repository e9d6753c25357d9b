package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.rulesengine.algorithms.DefaultRecordAlgorithmFactory;
import com.g1.component.matcher.rulesengine.algorithms.NameVariantRecordMatcherFactory;
import com.g1.component.matcher.rulesengine.algorithms.RecordMatcherInstanceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * This class creates all the algorithm factories supported by the entity
 * resolution engine. The get instance method of this class should be used by
 * the rule processor to get the algorithm factory for a particular algorithm
 * name.
 */
public class RecordMatcherFactory
{

	/**
	 * The singleton instance of the record matching factory
	 */
	private static final RecordMatcherFactory instance = new RecordMatcherFactory();

	/**
	 * The set of algorithm factories that can be used by the engine to create
	 * an instance of a record matching algorithm
	 */
	private Map<String, RecordMatcherInstanceFactory> instanceFactories = new HashMap<String, RecordMatcherInstanceFactory>();

	/**
	 * Creates a new instance of this record matching factory. Initializes the
	 * various algorithm factories.
	 */
	private RecordMatcherFactory()
	{
        // Keys are case-sensitive and must match the algorithm names used in rules exactly. Each
        // factory is built with its own key as the algorithm name. "SpanishMetaphone" is the one
        // mixed-case key.
        instanceFactories.put("EXACT_MATCH", new DefaultRecordAlgorithmFactory(
                "EXACT_MATCH"));
		instanceFactories.put("EDIT_DISTANCE", new DefaultRecordAlgorithmFactory(
				"EDIT_DISTANCE"));
		instanceFactories.put("EUCLIDEAN_DISTANCE",
				new DefaultRecordAlgorithmFactory("EUCLIDEAN_DISTANCE"));
		instanceFactories.put("JARO_WINKLER_DISTANCE",
				new DefaultRecordAlgorithmFactory("JARO_WINKLER_DISTANCE"));
		instanceFactories.put("CHARACTER_FREQUENCY",
				new DefaultRecordAlgorithmFactory("CHARACTER_FREQUENCY"));
		instanceFactories.put("SOUNDEX", new DefaultRecordAlgorithmFactory(
				"SOUNDEX"));
		instanceFactories.put("KEYBOARD_DISTANCE",
				new DefaultRecordAlgorithmFactory("KEYBOARD_DISTANCE"));
		instanceFactories.put("SUBSTRING", new DefaultRecordAlgorithmFactory(
				"SUBSTRING"));
		instanceFactories.put("SpanishMetaphone",
				new DefaultRecordAlgorithmFactory("SpanishMetaphone"));
		instanceFactories.put("DATE_MATCH", new DefaultRecordAlgorithmFactory(
				"DATE_MATCH"));
		instanceFactories.put("METAPHONE", new DefaultRecordAlgorithmFactory(
				"METAPHONE"));
		instanceFactories.put("DOUBLE_METAPHONE",
				new DefaultRecordAlgorithmFactory("DOUBLE_METAPHONE"));
		instanceFactories.put("METAPHONE3", new DefaultRecordAlgorithmFactory(
				"METAPHONE3"));
        instanceFactories.put("DAITCH_MOKOTOFF_SOUNDEX",
                new DefaultRecordAlgorithmFactory("DAITCH_MOKOTOFF_SOUNDEX"));
		instanceFactories.put("INITIALS", new DefaultRecordAlgorithmFactory(
				"INITIALS"));
		instanceFactories.put("NUMERIC_STRING",
				new DefaultRecordAlgorithmFactory("NUMERIC_STRING"));
		instanceFactories.put("ACRONYM", new DefaultRecordAlgorithmFactory(
				"ACRONYM"));
		instanceFactories.put("NYSIIS", new DefaultRecordAlgorithmFactory(
				"NYSIIS"));
		instanceFactories.put("KOELN", new DefaultRecordAlgorithmFactory(
				"KOELN"));
		instanceFactories.put("PHONIX", new DefaultRecordAlgorithmFactory(
				"PHONIX"));
		instanceFactories.put("NGRAM_DISTANCE",
				new DefaultRecordAlgorithmFactory("NGRAM_DISTANCE"));
		instanceFactories.put("NGRAM_SIMILARITY",
				new DefaultRecordAlgorithmFactory("NGRAM_SIMILARITY"));
		// This is the only entry that uses its own factory class rather than
		// DefaultRecordAlgorithmFactory.
		instanceFactories.put("NAME_VARIANT",
				new NameVariantRecordMatcherFactory());
        instanceFactories.put("SYLLABLE_ALIGNMENT",
                new DefaultRecordAlgorithmFactory("SYLLABLE_ALIGNMENT"));
        instanceFactories.put("KULLBACK_LEIBLER",
                new DefaultRecordAlgorithmFactory("KULLBACK_LEIBLER"));
	}

	/**
	 * Gets the singleton instance of this record matching factory. This is the
	 * main method that rule processor should use to get access to the algorithm
	 * factories.
	 *
	 * @return the singleton instance of record matching factory
	 */
	public static RecordMatcherFactory getInstance()
	{
		// The map is filled only in the private constructor, when the class is initialized.
		// Nothing in this class changes it afterwards, so all callers see the same fixed set of
		// factories.
		return instance;
	}

	/**
	 * Allows the rule processor to get access to the algorithm factory for a
	 * particular algorithm.
	 *
	 * @param name
	 *            the name of the algorithm for which the corresponding factory
	 *            is needed
	 * @return the factory for the specified algorithm
	 * @exception IllegalArgumentException
	 *                if the name is not supported
	 */
	public RecordMatcherInstanceFactory getInstanceFactory(String name)
	{
		// Lookup is by exact name. A null or unregistered name gets no factory from the map and
		// ends in the exception below, never in a null return.
		RecordMatcherInstanceFactory instanceFactory = instanceFactories.get(name);
		if (instanceFactory == null)
		{
			throw new IllegalArgumentException("Unknown match algorithm type " + name);
		}
		return instanceFactory;
	}

}
