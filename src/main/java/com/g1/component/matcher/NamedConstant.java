/*
 * Gives named constants value equality: two instances are equal only when their runtime classes
 * are identical and their names match, so same-named constants of different subclasses stay
 * distinct.
 */
package com.g1.component.matcher;

/**
 * The base class for all named constants.
 *
 */


public abstract class NamedConstant
{
    private String name;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    NamedConstant( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean equals( Object obj )
    {
        if( obj!=null && obj.getClass().equals( this.getClass() ) )
        {
            NamedConstant rhs = (NamedConstant) obj;
            return getName().equals( rhs.getName() );
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return getClass().hashCode() + getName().hashCode();
    }

    public String toString()
    {
        return "[ " + getClass().getName() + " (" + getName() + ") ]";
    }

}
