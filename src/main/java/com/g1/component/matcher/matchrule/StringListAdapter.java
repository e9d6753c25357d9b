/*
 * Cleans string lists during Jackson deserialization; ChildMatchRule applies it to its cross match
 * field.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.Converter;

import java.util.ArrayList;
import java.util.List;

// drops null and blank entries from deserialized string lists
public class StringListAdapter implements Converter<List<String>, List<String>> {

  @Override
  public List<String> convert(List<String> strings) {
    // A null input stays null rather than becoming empty: ["A", " ", null] gives ["A"], and null
    // gives null.
    List<String> list = null;
    if (strings != null) {
      list = new ArrayList<String>();
      for (String string : strings) {
        if (string != null && !string.trim().isEmpty())
          list.add(string);
      }
    }
    return list;
  }

  @Override
  public JavaType getInputType(TypeFactory typeFactory) {
    // Input and output types are both List<String>, so Jackson first reads a plain list and then
    // hands it here.
    return typeFactory.constructCollectionType(List.class, String.class);
  }

  @Override
  public JavaType getOutputType(TypeFactory typeFactory) {
    return typeFactory.constructCollectionType(List.class, String.class);
  }
}
