package com.g1.component.matcher;

import java.util.Map;

/**
 * Base class for sending events about match processing to listeners.
 *
 */

public class MatcherEvent
{
    private Matcher matcher;
    private Map record1;
    private Map record2;

    /**
     * The records are stored by reference, so a listener sees later changes to the maps, such as
     * fields BatchMatcher adds.
     */
    public MatcherEvent(Matcher matcher, Map record1, Map record2)
    {
        this.matcher = matcher;
        this.record1 = record1;
        this.record2 = record2;
    }
    /**
     * @return the matcher object sending this message
     */
    public Matcher getMatcher()
    {
        return matcher;
    }

    /**
     * @return the first record set
     */
    public Map getRecord1()
    {
        return record1;
    }

    /**
     * @return the second record set
     */
    public Map getRecord2()
    {
        return record2;
    }
}
