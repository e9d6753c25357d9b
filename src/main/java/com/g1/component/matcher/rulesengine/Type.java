package com.g1.component.matcher.rulesengine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A type represents a noun and a collection of child types represent
 * the noun's verb and object attributes. Thus a type closely relates
 * to English noun phrases. Each leaf noun phrase is associated with
 * a number settings that effectively indicate how to match the field
 * of a record corresponding to the leaf field with the various candidate
 * records matching certain criteria. Some of the fields of the setting
 * are applicable for the child while some are applicable for the parent.
 * In the later case the child fields are overridden and child setting always
 * reflects the effective values.
 *
 *
 */
public final class Type
implements Cloneable
{
    private Type parentType;
    private String name;
    private List<Type> children = new ArrayList<Type> ();
    private Settings settings;
    private String hierarchicalName;
    private int ID;
    private static final String THRESHOLD_OPTION = "Threshold";

    /**
     * Only the "Threshold" key is read. A missing or blank value leaves the threshold unchanged. A
     * non-numeric value throws NumberFormatException. Settings must already be set.
     */
    public void update (Map<String, String> options)
    {
        String thresholdValue = options.get(THRESHOLD_OPTION);

        if (thresholdValue != null && thresholdValue.trim ().length () > 0)
        {
            final double threshold = Double.valueOf(thresholdValue);
            settings.setThreshold(threshold);
        }
    }

    public String getName ()
    {
        return name;
    }

    public boolean isRoot ()
    {
        return getParentType () == null;
    }

    public boolean isLeaf ()
    {
        return children.isEmpty ();
    }

    public int getID()
    {
        return ID;
    }

    public List<Type> getChildren ()
    {
        return children;
    }

    public Type getParentType ()
    {
        return parentType;
    }

    public Settings getSettings ()
    {
        return settings;
    }

    /**
     * Copies this type's current ID and name into the settings. Set both before this call, because
     * later changes are not copied.
     */
    public void setSettings (final Settings settings)
    {
        this.settings = settings;
        this.settings.setTypeID (getID());
        this.settings.setTypeName (getName());
    }

    /**
     * Computed once and cached, so later renames or moves in the tree are not reflected. For
     * example, root "Person" with child "First Name" builds ".Person.First Name", which becomes
     * "Person.First_Name".
     */
    synchronized String getHierarchicalName()
    {
        if (hierarchicalName == null)
        {
            final StringBuilder builder = new StringBuilder ();
            addNameRecursively (builder);
            // Drops the leading dot that addNameRecursively puts before the root name.
            hierarchicalName = builder.toString().substring (1);
            hierarchicalName = hierarchicalName.replace (' ', '_');
        }
        return hierarchicalName;
    }

    private void addNameRecursively (final StringBuilder builder)
    {
        if (parentType != null)
        {
            parentType.addNameRecursively (builder);
        }
        builder.append (".").append(name);
    }

    /**
     * Sets the new parent but does not remove the type from any previous parent's child list.
     */
    public void addChild (final Type type)
    {
        children.add (type);
        type.parentType = this;
    }

    /**
     * A negative index appends the type. An index above the child count throws
     * IndexOutOfBoundsException.
     */
    public void insertChild (final int index, final Type type)
    {
        if (index < 0)
            addChild (type);
        else
        {
            children.add (index, type);
            type.parentType = this;
        }
    }

    public void setID (final int id)
    {
        this.ID = id;
    }

    public void setName (final String name)
    {
        this.name = name;
    }

    public void removeChild (final Type type)
    {
        children.remove (type);
        // The parent is cleared even when the type was not a child of this one.
        type.parentType = null;
    }

    public int indexOfChild (final Type type)
    {
        return children.indexOf (type);
    }

    @Override
    public Object clone ()
    {
        try
        {
            // The copy keeps the original's parent reference and its cached hierarchical name.
            // Only the children and settings are replaced below.
            Type result = (Type) super.clone();
            result.settings = (Settings)settings.clone ();
            result.children = new ArrayList<Type> (children.size ());
            result.children.clear();
            for (final Type child : children)
            {
                // addChild re-parents each copied child to the new copy rather than to the
                // original.
                result.addChild ((Type)child.clone ());
            }
            return result;
        }
        catch (CloneNotSupportedException e)
        {
            // Settings and Type both implement Cloneable, so this is reached only if a superclass
            // clone refuses.
            throw new RuntimeException (e);
        }
    }

    public Set<String> getInputFields()
    {
        final Set<String> fieldSet = new HashSet<String>();
        getInputFields(fieldSet);
        return fieldSet;
    }

    /**
     * Collects leaf names only. The set merges leaves that share a name.
     */
    private void getInputFields(final Set<String> fieldSet)
    {
        if (isLeaf())
            fieldSet.add(name);
        else
            for (final Type child : children)
            {
                child.getInputFields(fieldSet);
            }
    }

    /**
     * Unlike Settings.isEquals, this throws on a null argument or on null own settings. Children
     * are compared in order, and the ID is not compared.
     */
    public boolean isEquals(final Type t)
    {
        if (t == null)
            throw new IllegalArgumentException("type cannot be null");

        if (!name.equals(t.getName()))
            return false;

        if (settings == null)
            throw new IllegalArgumentException("settings cannot be null");

        if (!settings.isEquals(t.settings))
            return false;

        if (t.children.size() != children.size())
            return false;

        for (int i = 0; i < children.size(); i++)
            if (!children.get(i).isEquals(t.children.get(i)))
                return false;

        return true;
    }

}
