/*
 * Helpers that build records, parse single-quoted JSON rules into a rule tree and wrap that tree
 * in a NonDroolsMatcher with default StageOptions.
 */
package com.g1.component.matcher;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.matchrule.MatchRuleFactory;
import com.g1.component.matcher.matchrule.MatchRuleTypeConverter;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.StageOptions;
import com.g1.component.matcher.rulesengine.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins the library's classes as a caller does, for the tests.
 */
public final class TestSupport
{
    /**
     * @return the JSON text, written with single quotes for readability
     */
    public static String json( String singleQuoted )
    {
        // Every single quote becomes a double quote, so values in these rules cannot contain an
        // apostrophe.
        return singleQuoted.replace( '\'', '"' );
    }

    public static Map<String, String> record( String... fieldsAndValues )
    {
        Map<String, String> record = new HashMap<String, String>();
        // Arguments alternate field and value; an odd count makes fieldsAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for( int i = 0; i < fieldsAndValues.length; i += 2 )
        {
            record.put( fieldsAndValues[i], fieldsAndValues[i + 1] );
        }
        return record;
    }

    public static Type rule( String singleQuotedJson ) throws Exception
    {
        // The QueryManager is built over stubs/name-variants.csv, as in the example program.
        return new MatchRuleTypeConverter( new QueryManager( "stubs/name-variants.csv" ) )
            .convert( MatchRuleFactory.createFromJson( json( singleQuotedJson ) ) );
    }

    public static NonDroolsMatcher matcher( String singleQuotedJson ) throws Exception
    {
        return new NonDroolsMatcher( rule( singleQuotedJson ), new StageOptions() );
    }
}
