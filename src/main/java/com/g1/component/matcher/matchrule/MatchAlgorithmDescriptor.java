package com.g1.component.matcher.matchrule;

import java.util.List;

/**
 * Names of one algorithm, as read from Algorithms.json: its old-style code, its new name and any
 * other spellings of the new name.
 */
public class MatchAlgorithmDescriptor {

  private String oldName;
  private String newName;
  private List<String> newNameAliases;

  public String getOldName() {
    return oldName;
  }

  public void setOldName(String oldName) {
    this.oldName = oldName;
  }

  public String getNewName() {
    return newName;
  }

  public void setNewName(String newName) {
    this.newName = newName;
  }

  public List<String> getNewNameAliases() {
    return newNameAliases;
  }

  public void setNewNameAliases(List<String> newNameAliases) {
    this.newNameAliases = newNameAliases;
  }
}
