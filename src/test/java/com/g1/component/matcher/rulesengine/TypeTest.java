/*
 * Parses a Parent rule with two Child rules from a JSON-like string and clones it, then edits the
 * clone through a settings update and child removal and insertion, checking each time that source
 * and clone stay independent and that parent links and input fields follow the edits.
 */
package com.g1.component.matcher.rulesengine;

import static com.g1.component.matcher.TestSupport.rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class TypeTest
{
    @Test
    public void editsAndComparesRuleTrees() throws Exception
    {
        Type person = rule( "{'type':'Parent','name':'Person','children':["
            + "{'type':'Child','suspectField':'Name','algorithms':[{'name':'EditDistance'}]},"
            + "{'type':'Child','suspectField':'Phone','algorithms':[{'name':'NumericString'}]}]}" );
        // The clone must be deep: it is equal in content but owns its child objects, whose parent
        // is the copy, not the source.
        Type copy = (Type) person.clone();
        assertTrue( person.isEquals( copy ) );
        assertNotSame( person.getChildren().get( 0 ), copy.getChildren().get( 0 ) );
        assertSame( copy, copy.getChildren().get( 0 ).getParentType() );
        // Input fields are gathered from the children's suspectField values.
        assertEquals( new HashSet<String>( Arrays.asList( "Name", "Phone" ) ), person.getInputFields() );

        copy.update( Collections.singletonMap( "Threshold", "90" ) );
        // Threshold arrives as the string "90"; the source keeps 100, so the settings object is
        // not shared.
        assertEquals( 90, copy.getSettings().getThreshold(), 0 );
        assertEquals( 100, person.getSettings().getThreshold(), 0 );
        assertFalse( person.isEquals( copy ) );
        assertFalse( person.getSettings().isEquals( copy.getSettings() ) );

        Type phone = copy.getChildren().get( 1 );
        copy.removeChild( phone );
        // Removing a child clears its parent link and drops its field from the parent's inputs.
        assertNull( phone.getParentType() );
        assertEquals( Collections.singleton( "Name" ), copy.getInputFields() );
        copy.insertChild( 0, phone );
        assertEquals( 0, copy.indexOfChild( phone ) );
        assertSame( copy, phone.getParentType() );
        // After Phone moves to index 0, the copy's first child is Phone and the source's is Name,
        // so they differ.
        assertFalse( person.getChildren().get( 0 ).isEquals( copy.getChildren().get( 0 ) ) );
    }
}
