// Replacement of the outside com.g1.cdq algorithm library, written for this project:
// 100 when both values parse with the date pattern and are the same date, else 0; option
// "format", default yyyy-MM-dd.
package com.g1.cdq.common.algorithm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

public class DateMatch implements ConfigurableMatchAlgorithm {

  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

  @Override
  public void configure(Map<String, String> options) {
    String pattern = options == null ? null : options.get("format");
    format = new SimpleDateFormat(pattern == null || pattern.trim().isEmpty() ? "yyyy-MM-dd" : pattern);
  }

  @Override
  public double compare(String a, String b) {
    format.setLenient(false);
    try {
      return format.parse(a).equals(format.parse(b)) ? 100 : 0;
    } catch (ParseException e) {
      return 0;
    }
  }

  @Override
  public String getName() {
    return "Date";
  }
}
