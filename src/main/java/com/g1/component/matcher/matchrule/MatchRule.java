/*
 * Abstract base of the rule tree. Jackson reads the JSON property type, Parent or Child, to pick
 * the subclass, and the subclass constructor then records the same kind in the ignored type field
 * that the converter switches on.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import javax.xml.bind.annotation.XmlSeeAlso;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ParentMatchRule.class,
        name = "Parent"),
    @JsonSubTypes.Type(value = ChildMatchRule.class,
        name = "Child")
})
@XmlSeeAlso({ChildMatchRule.class, ParentMatchRule.class})
public abstract class MatchRule {
  @JsonIgnore
  private MatchRuleType type;

  public MatchRuleType getType() {
    return type;
  }

  protected void setType(MatchRuleType type) {
    this.type = type;
  }

  public enum MatchRuleType {
    Parent, Child
  }

  // Only the kind is compared here; subclasses call this first and then add their own fields.
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MatchRule)) return false;

    MatchRule matchRule = (MatchRule) o;

    if (type != matchRule.type) return false;

    return true;
  }
}
