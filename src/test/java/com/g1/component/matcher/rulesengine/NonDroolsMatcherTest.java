/*
 * Drives NonDroolsMatcher end to end through JSON rules and also tests the scoring pieces
 * directly. PERSON averages two children: an EditDistance Name leaf and an ExactMatch Phone leaf
 * whose missing-data treatment is filled in per test. The node helper builds bare result nodes for
 * the Score and matching-method checks. Later tests cover inverted matches, short-circuiting,
 * match info written into the candidate map, listener events and the rule metadata tree.
 */
package com.g1.component.matcher.rulesengine;

import static com.g1.component.matcher.TestSupport.matcher;
import static com.g1.component.matcher.TestSupport.record;
import static com.g1.component.matcher.TestSupport.rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.g1.component.matcher.AlgorithmExecutedEvent;
import com.g1.component.matcher.MatchFinishedEvent;
import com.g1.component.matcher.MatchResult;
import com.g1.component.matcher.Matcher;
import com.g1.component.matcher.MatcherEvent;
import com.g1.component.matcher.MatcherListener;
import com.g1.component.matcher.RuleExecutedEvent;
import com.g1.component.matcher.RuleMetaData;
import com.g1.component.matcher.rulesengine.matchingmethods.AllTrue;
import com.g1.component.matcher.rulesengine.matchingmethods.AnyTrue;
import com.g1.component.matcher.rulesengine.matchingmethods.BasedOnThreshold;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NonDroolsMatcherTest
{
    /** Name scores by edit distance ("Ann"/"Anne" gives 75), Phone exactly. */
    private static final String PERSON = "{'type':'Parent','name':'Person Rule','scoringMethod':'Average','children':["
        + "{'type':'Child','suspectField':'Name','threshold':70,'algorithms':[{'name':'EditDistance','weight':1}]},"
        + "{'type':'Child','suspectField':'Phone','missingDataMethod':'%s','algorithms':[{'name':'ExactMatch'}]}]}";

    private static Matcher person( String missingDataMethod ) throws Exception
    {
        // The treatment name fills the %s in PERSON's Phone child.
        return matcher( String.format( PERSON, missingDataMethod ) );
    }

    private static void assertResult( double score, boolean matched, MatchResult result )
    {
        assertEquals( score, result.getScore(), 1e-9 );
        assertEquals( matched, result.isMatched() );
    }

    @Test
    public void matchesTwoRecords() throws Exception
    {
        Matcher matcher = person( "IgnoreBlanks" );
        // Name scores 75, which reaches its threshold of 70, and Phone scores 100; the average is
        // (75 + 100) / 2 = 87.5, and both children matched.
        assertResult( 87.5, true, matcher.match( record( "Name", "Ann", "Phone", "555" ), record( "Name", "Anne", "Phone", "555" ) ) );
        // Ann against Bob scores 0, below 70, so the average of (0 + 100) / 2 = 50 comes without a
        // match.
        assertResult( 50, false, matcher.match( record( "Name", "Ann", "Phone", "555" ), record( "Name", "Bob", "Phone", "555" ) ) );
    }

    private static MatchResultNode node( double score, double weight, boolean ignored, boolean matched )
    {
        Settings settings = new Settings();
        settings.setScoringWeight( weight );
        MatchResultNode node = new MatchResultNode( new Type(), settings );
        node.setScore( score );
        node.setShouldIgnore( ignored );
        node.setIsMatched( matched );
        return node;
    }

    @Test
    public void scoresSkipIgnoredChildren()
    {
        // The third node is ignored, so the averages and extremes use only 80 (weight 1) and 40
        // (weight 3).
        List<MatchResultNode> nodes = Arrays.asList( node( 80, 1, false, true ), node( 40, 3, false, false ), node( 10, 5, true, true ) );
        assertEquals( 60, Score.avg( nodes ), 1e-9 );
        // The weighted average is (80 × 1 + 40 × 3) / (1 + 3) = 200 / 4 = 50.
        assertEquals( 50, Score.weightedAvg( nodes ), 1e-9 );
        assertEquals( 80, Score.max( nodes ), 1e-9 );
        assertEquals( 40, Score.min( nodes ), 1e-9 );
        // This is the root mean square of the two kept scores.
        assertEquals( Math.sqrt( ( 6400 + 1600 ) / 2.0 ), Score.vectorSummation( nodes ), 1e-9 );
        // single does not skip the ignored node: it yields that node's 10.
        assertEquals( 10, Score.single( nodes ), 1e-9 );
        assertFalse( Score.allTrue( nodes ) );
        assertTrue( Score.anyTrue( nodes ) );

        List<MatchResultNode> ignoredOnly = Arrays.asList( node( 90, 1, true, true ) );
        // With every child ignored, the sums give 0, min gives 100, and both boolean checks give
        // false.
        assertEquals( 0, Score.avg( ignoredOnly ), 0 );
        assertEquals( 0, Score.weightedAvg( ignoredOnly ), 0 );
        assertEquals( 0, Score.max( ignoredOnly ), 0 );
        assertEquals( 100, Score.min( ignoredOnly ), 0 );
        assertEquals( 0, Score.vectorSummation( ignoredOnly ), 0 );
        assertFalse( Score.allTrue( ignoredOnly ) );
        assertFalse( Score.anyTrue( ignoredOnly ) );
        // A total weight of 0 yields 0 rather than a division by zero.
        assertEquals( 0, Score.weightedAvg( Arrays.asList( node( 80, 0, false, true ) ) ), 0 );
    }

    @Test
    public void matchingMethodsDecideFromChildrenOrThreshold()
    {
        MatchResultNode parent = node( 0, 0, false, false );
        parent.addChild( node( 100, 0, false, true ) );
        parent.addChild( node( 0, 0, false, false ) );
        // With one matched child out of two, AllTrue fails and AnyTrue holds.
        assertFalse( new AllTrue().isMatched( parent ) );
        assertTrue( new AnyTrue().isMatched( parent ) );

        MatchResultNode leaf = node( 80, 0, false, false );
        leaf.getSettings().setThreshold( 80 );
        // The threshold check is inclusive: 80 against a threshold of 80 matches, while 79.9 does
        // not.
        assertTrue( new BasedOnThreshold().isMatched( leaf ) );
        leaf.setScore( 79.9 );
        assertFalse( new BasedOnThreshold().isMatched( leaf ) );
    }

    @Test
    public void missingDataTreatmentsDecideBlankFields() throws Exception
    {
        // Phone is blank in one record, and Name always scores 75. IgnoreBlanks drops Phone,
        // giving 75; CountAs100 gives (75 + 100) / 2 = 87.5; CountAs0 and CompareBlanks both give
        // (75 + 0) / 2 = 37.5 and fail, CompareBlanks because the blank is compared with 555.
        Object[][] expected = { { "IgnoreBlanks", 75.0, true }, { "CountAs100", 87.5, true },
            { "CountAs0", 37.5, false }, { "CompareBlanks", 37.5, false } };
        for( Object[] treatment : expected )
        {
            Matcher matcher = person( (String) treatment[0] );
            // A whitespace-only value and an absent field count the same, whichever record holds
            // it.
            assertResult( (Double) treatment[1], (Boolean) treatment[2],
                matcher.match( record( "Name", "Ann", "Phone", " " ), record( "Name", "Anne", "Phone", "555" ) ) );
            assertResult( (Double) treatment[1], (Boolean) treatment[2],
                matcher.match( record( "Name", "Ann", "Phone", "555" ), record( "Name", "Anne" ) ) );
        }
        // Under CompareBlanks with both sides blank, one absent and one empty, Phone scores 100.
        assertResult( 87.5, true, person( "CompareBlanks" ).match( record( "Name", "Ann" ), record( "Name", "Anne", "Phone", "" ) ) );
    }

    @Test
    public void matchWhenNotTrueInvertsTheMatch() throws Exception
    {
        String rule = "{'type':'Child','suspectField':'Name','matchWhenNotTrue':true,'algorithms':[{'name':'ExactMatch'}]}";
        Matcher different = matcher( rule );
        // Only the decision is inverted: differing names keep a score of 0 yet match, and equal
        // names keep 100 yet fail.
        assertResult( 0, true, different.match( record( "Name", "Ann" ), record( "Name", "Bob" ) ) );
        assertResult( 100, false, different.match( record( "Name", "Ann" ), record( "Name", "Ann" ) ) );
        StageOptions options = new StageOptions();
        options.setAddMatchInfo( true );
        Map<String, String> candidate = record( "Name", "Bob" );
        new NonDroolsMatcher( rule( rule ), options ).match( record( "Name", "Ann" ), candidate );
        // The inverted outcome is what lands in the candidate, under MatchInfo plus the rule name.
        assertEquals( "true", candidate.get( "MatchInfo.Name.IsMatch" ) );
    }

    @Test
    public void shortCircuitsLeaveOutTheChildrenAfterADecisiveOne() throws Exception
    {
        String rule = "{'type':'Parent','name':'P','matchingMethod':'%s','scoringMethod':'%s','children':["
            + "{'type':'Child','suspectField':'A','algorithms':[{'name':'ExactMatch'},{'name':'EditDistance'}]},"
            + "{'type':'Child','suspectField':'B','algorithms':[{'name':'ExactMatch'}]}]}";
        StageOptions options = new StageOptions();
        options.setAddDetailedMatchInfo( true );
        // The same candidate map is reused, so the second match overwrites its MatchInfo.
        Map<String, String> candidate = record( "A", "x", "B", "y" );
        new NonDroolsMatcher( rule( String.format( rule, "AnyTrue", "Maximum" ) ), options ).match( record( "A", "x", "B", "z" ), candidate );
        // Under AnyTrue, ExactMatch already scores A at 100, so EditDistance is left out of the
        // detail, and so is child B.
        assertEquals( "{\"name\":\"P\",\"score\":100,\"isMatched\":true,\"type\":\"Parent\",\"children\":[{\"name\":\"A\",\"score\":100,"
            + "\"isMatched\":true,\"type\":\"Child\",\"algorithms\":[{\"name\":\"ExactMatch\",\"score\":100}]}]}", candidate.get( "MatchInfo" ) );
        new NonDroolsMatcher( rule( String.format( rule, "AllTrue", "Minimum" ) ), options ).match( record( "A", "w", "B", "y" ), candidate );
        // Under AllTrue, A fails after both of its algorithms score 0, so B is again left out.
        assertEquals( "{\"name\":\"P\",\"score\":0,\"isMatched\":false,\"type\":\"Parent\",\"children\":[{\"name\":\"A\",\"score\":0,"
            + "\"isMatched\":false,\"type\":\"Child\",\"algorithms\":[{\"name\":\"ExactMatch\",\"score\":0},{\"name\":\"EditDistance\",\"score\":0}]}]}",
            candidate.get( "MatchInfo" ) );
    }

    @Test
    public void writesMatchInfoIntoTheCandidate() throws Exception
    {
        StageOptions options = new StageOptions();
        options.setAddMatchInfo( true );
        options.setAddDetailedMatchInfo( true );
        Map<String, String> candidate = record( "Name", "Anne", "Phone", "555" );
        new NonDroolsMatcher( rule( String.format( PERSON, "IgnoreBlanks" ) ), options ).match( record( "Name", "Ann", "Phone", "555" ), candidate );
        // Keys join MatchInfo, the rule names with spaces turned into underscores, and the item
        // name; scores are written as whole numbers, so 87.5 appears as 88.
        assertEquals( "75", candidate.get( "MatchInfo.Person_Rule.Name.Score" ) );
        assertEquals( "true", candidate.get( "MatchInfo.Person_Rule.Name.IsMatch" ) );
        assertEquals( "88", candidate.get( "MatchInfo.Person_Rule.Score" ) );
        assertEquals( "{\"name\":\"Person Rule\",\"score\":88,\"isMatched\":true,\"type\":\"Parent\",\"children\":["
            + "{\"name\":\"Name\",\"score\":75,\"isMatched\":true,\"type\":\"Child\",\"algorithms\":[{\"name\":\"EditDistance\",\"score\":75}]},"
            + "{\"name\":\"Phone\",\"score\":100,\"isMatched\":true,\"type\":\"Child\",\"algorithms\":[{\"name\":\"ExactMatch\",\"score\":100}]}]}",
            candidate.get( "MatchInfo" ) );
    }

    /**
     * Records each event as a string; detailed decides whether algorithm and rule events are
     * wanted.
     */
    private static class RecordingListener implements MatcherListener
    {
        private final boolean detailed;
        private final List<String> events = new ArrayList<String>();

        RecordingListener( boolean detailed )
        {
            this.detailed = detailed;
        }

        public void matchStarted( MatcherEvent e )
        {
            events.add( "started" );
        }

        public boolean isDetailedListeningEnabled()
        {
            return detailed;
        }

        public void algorithmExecuted( AlgorithmExecutedEvent e )
        {
            events.add( e.getAlgorithmMetaData().getCode() + " " + e.getScore() );
        }

        public void ruleExecuted( RuleExecutedEvent e )
        {
            events.add( e.getRuleMetaData().getRuleName() + " " + e.getScore() + " " + e.isMatch() );
        }

        public void matchFinished( MatchFinishedEvent e )
        {
            events.add( "finished " + e.getScore() + " " + e.isMatch() );
        }
    }

    @Test
    public void listenersHearTheMatch() throws Exception
    {
        Matcher matcher = matcher( "{'type':'Child','suspectField':'Name','algorithms':[{'name':'ExactMatch'}]}" );
        RecordingListener plain = new RecordingListener( false );
        matcher.addMatcherListener( plain );
        matcher.match( record( "Name", "Ann" ), record( "Name", "Ann" ) );
        // A listener without detailed listening hears only the start and the finish.
        assertEquals( Arrays.asList( "started", "finished 100.0 true" ), plain.events );

        RecordingListener detailed = new RecordingListener( true );
        matcher.addMatcherListener( detailed );
        matcher.match( record( "Name", "Ann" ), record( "Name", "Bob" ) );
        // Detailed events arrive innermost first: the algorithm under its old code, then the rule,
        // then the finish.
        assertEquals( Arrays.asList( "started", "EXACT_MATCH 0.0", "Name 0.0 false", "finished 0.0 false" ), detailed.events );

        matcher.removeMatcherListener( detailed );
        matcher.match( record( "Name", "Ann" ), record( "Name", "Bob" ) );
        // After removal, the list stays at the four events from the previous match.
        assertEquals( 4, detailed.events.size() );
    }

    @Test
    public void describesTheRuleTree() throws Exception
    {
        RuleMetaData person = person( "CountAs0" ).getRuleMetaData();
        // A parent left without settings shows the defaults All True, Ignore Blanks, threshold 100
        // and weight 0.
        assertEquals( "[Rule = Person Rule, MatchWhenNotTrue = false, MatchingMethod = All True, ScoringMethod = Average, "
            + "MissingDataMethod = Ignore Blanks, Threshold = 100.0, Weight = 0.0, AlgorithmCount = 0]", person.toString() );
        assertEquals( 2, person.getChildCount() );
        RuleMetaData phone = person.getChild( 1 );
        assertEquals( "Count as 0", phone.getMissingDataTreatment() );
        assertSame( person, phone.getParent() );
        // With no candidateField given, the Name child compares Name with Name.
        assertEquals( "[AlgorithmType = Edit Distance, SuspectFields = <Name>, CandidateFields = <Name>, Weight = 1.0]",
            person.getChild( 0 ).getAlgorithmMetaData( 0 ).toString() );
        // Metadata links run both ways: from child to parent rule and from algorithm to its rule.
        assertSame( phone, phone.getAlgorithmMetaData( 0 ).getParentRule() );
    }
}
