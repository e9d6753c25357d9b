// Replacement of the outside com.g1.cdq platform data manager, written for this project:
// the genders of the name-variant table.
package com.g1.cdq.platform.datamanager;

public enum Gender {
  UNKNOWN, MALE, FEMALE;

  /**
   * @return the gender named by value, ignoring case, or defaultValue for null or an unknown name
   */
  public static Gender valueOfWithDefault(String value, Gender defaultValue) {
    for (Gender gender : values()) {
      if (gender.name().equalsIgnoreCase(value)) {
        return gender;
      }
    }
    return defaultValue;
  }
}
