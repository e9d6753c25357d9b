// Replacement of the outside com.g1.cdq platform data manager, written for this project:
// hands out the two name-variant queries over a table read from a CSV file (a header row, then
// kind First/Last, name, variant, culture, gender).
package com.g1.cdq.platform.datamanager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class QueryManager {

  private final List<String[]> table = new ArrayList<String[]>();

  public QueryManager(String csvFile) throws IOException {
    List<String> lines = Files.readAllLines(Paths.get(csvFile), StandardCharsets.UTF_8);
    for (String line : lines.subList(1, lines.size())) {
      if (!line.trim().isEmpty()) {
        table.add(line.split(",", -1));
      }
    }
  }

  /**
   * @param name "CheckFirstNameVariants" or "CheckLastNameVariants"
   */
  public Query getQuery(String name) {
    if ("CheckFirstNameVariants".equals(name)) {
      return new Query("First", table);
    }
    if ("CheckLastNameVariants".equals(name)) {
      return new Query("Last", table);
    }
    throw new IllegalArgumentException("No query named " + name);
  }
}
