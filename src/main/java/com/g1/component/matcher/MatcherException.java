package com.g1.component.matcher;

/**
 * Thrown when a match rule cannot be read.
 */
public class MatcherException extends Exception
{
    public MatcherException( String message )
    {
        super( message );
    }

    public MatcherException( Throwable cause )
    {
        super( cause );
    }
}
