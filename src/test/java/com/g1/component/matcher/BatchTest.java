/*
 * Exercises duplicate grouping over a stream of records. BatchMatcher hands back each duplicate
 * itself, while the sliding window and suspect queue matchers report through the callbacks built
 * by services(). Those callbacks number the collections and collect "Name Collection" strings in
 * finished. Every test uses a one-field rule, so each outcome follows only from the records' Name
 * and Alias values.
 */
package com.g1.component.matcher;

import static com.g1.component.matcher.TestSupport.record;
import static com.g1.component.matcher.TestSupport.rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.g1.component.matcher.batch.SlidingWindowBatchMatcher;
import com.g1.component.matcher.batch.SuspectQueueBasedBatchMatcher;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.StageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BatchTest
{
    /** The suspect's Name against the candidate's Alias, so the order of the two records counts. */
    private static final String RULE = "{'type':'Child','suspectField':'Name','candidateField':'Alias','algorithms':[{'name':'ExactMatch'}]}";

    /**
     * Filled by finished in the order the batch matcher reports records; JUnit builds a new
     * instance for each test, so this list and the counter start fresh.
     */
    private final List<String> finished = new ArrayList<String>();
    private int collections = 0;

    /** "Name=Alias" */
    private static Map<String, String> person( String nameAndAlias )
    {
        String[] values = nameAndAlias.split( "=" );
        return record( "Name", values[0], "Alias", values[1] );
    }

    private IBatchMatcherServices services() throws Exception
    {
        final Matcher matcher = new NonDroolsMatcher( rule( RULE ), new StageOptions() );
        return new IBatchMatcherServices()
        {
            public Object getCollectionHandle( Map record )
            {
                return record.get( "Collection" );
            }

            public void sameDuplicateCollection( Map record1, Map record2 )
            {
                // The first record of a pair takes the next number, so collections are numbered 1,
                // 2, ... in the order they form.
                if( record1.get( "Collection" ) == null )
                {
                    record1.put( "Collection", String.valueOf( ++collections ) );
                }
                record2.put( "Collection", record1.get( "Collection" ) );
            }

            public boolean match( Map record1, Map record2 )
            {
                return matcher.match( record1, record2 ).isMatched();
            }

            public void finished( Map record )
            {
                // An unmatched record leaves a trailing space, as in "Bob ".
                finished.add( record.get( "Name" ) + " " + ( record.containsKey( "Collection" ) ? record.get( "Collection" ) : "" ) );
            }
        };
    }

    @Test
    public void batchMatcherGroupsDuplicatesOfSuspects() throws Exception
    {
        BatchMatcher batchMatcher = new BatchMatcher( new NonDroolsMatcher( rule( RULE ), new StageOptions() ) );
        // Ann and Bob match nothing earlier, so they become suspects and null comes back.
        assertNull( batchMatcher.match( person( "Ann=A" ) ) );
        assertNull( batchMatcher.match( person( "Bob=B" ) ) );
        // Cy's Alias equals suspect Ann's Name, so the returned map carries collection 1, a score
        // of 100 and the Duplicate type.
        Map<String, String> duplicate = batchMatcher.match( person( "Cy=Ann" ) );
        assertEquals( "1", duplicate.get( "CollectionNumber" ) );
        assertEquals( "100", duplicate.get( "MatchScore" ) );
        assertEquals( "Duplicate", duplicate.get( "MatchRecordType" ) );
        assertEquals( "1", batchMatcher.match( person( "Di=Ann" ) ).get( "CollectionNumber" ) );
        assertEquals( "2", batchMatcher.match( person( "Ed=Bob" ) ).get( "CollectionNumber" ) );
        // Only the two unmatched records were kept as suspects; the three duplicates were not
        // added.
        assertEquals( 2, batchMatcher.getSuspectList().size() );
    }

    @Test
    public void batchMatcherLimitsSuspectsAndClearsTheCacheOnANewWindow() throws Exception
    {
        final int[] cleared = { 0 };
        BatchMatcher batchMatcher = new BatchMatcher( new NonDroolsMatcher( rule( RULE ), new StageOptions() )
        {
            @Override
            public void clearCache()
            {
                cleared[0]++;
            }
        } );
        batchMatcher.setThreshold( 1 );
        batchMatcher.match( person( "Ann=A" ) );
        try
        {
            // With a threshold of 1, adding a second unmatched record as a suspect throws
            // ListThresholdException.
            batchMatcher.match( person( "Bob=B" ) );
            fail();
        }
        catch( ListThresholdException expected )
        {
        }
        // A record that matches an existing suspect is still accepted.
        assertNotNull( batchMatcher.match( person( "Cy=Ann" ) ) );

        batchMatcher.setWindowField( "1" );
        // Repeating the same window value leaves the cache alone; only a change clears it, and
        // only once.
        batchMatcher.setWindowField( "1" );
        assertEquals( 0, cleared[0] );
        batchMatcher.setWindowField( "2" );
        assertEquals( 1, cleared[0] );
    }

    @Test
    public void slidingWindowMatchesWithinTheWindow() throws Exception
    {
        try
        {
            // A window of 2 is refused.
            new SlidingWindowBatchMatcher( 2 );
            fail();
        }
        catch( UnsupportedOperationException expected )
        {
        }
        IBatchMatcher window = new SlidingWindowBatchMatcher( 3 );
        window.setServices( services() );
        window.beginBatch();
        // Cy lies two records after Ann and joins her collection, while Gus=Bob comes five records
        // after Bob, outside the window of 3, so it stays unmatched.
        for( String person : "Ann=A Bob=B Cy=Ann Di=D Ed=E Fay=F Gus=Bob".split( " " ) )
        {
            window.match( person( person ) );
        }
        window.endBatch();
        // Records are reported in arrival order.
        assertEquals( Arrays.asList( "Ann 1", "Bob ", "Cy 1", "Di ", "Ed ", "Fay ", "Gus " ), finished );
    }

    @Test
    public void suspectQueueMatchesAgainstUnmatchedRecords() throws Exception
    {
        IBatchMatcher queue = new SuspectQueueBasedBatchMatcher();
        queue.setServices( services() );
        queue.beginBatch();
        List<Boolean> matched = new ArrayList<Boolean>();
        // Di=Cy finds nothing because Cy was already matched and is not a suspect; Ed=Bob joins
        // Bob in collection 2.
        for( String person : "Ann=A Bob=B Cy=Ann Di=Cy Ed=Bob".split( " " ) )
        {
            matched.add( queue.match( person( person ) ) );
        }
        queue.endBatch();
        assertEquals( Arrays.asList( false, false, true, false, true ), matched );
        // Matched records are reported first, then the remaining queued records in arrival order.
        assertEquals( Arrays.asList( "Cy 1", "Ed 2", "Ann 1", "Bob 2", "Di " ), finished );
    }
}
