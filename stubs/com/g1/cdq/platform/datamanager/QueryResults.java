// Replacement of the outside com.g1.cdq platform data manager, written for this project:
// the rows that a query answered.
package com.g1.cdq.platform.datamanager;

import java.util.List;

public class QueryResults {

  private final List<String[]> rows;
  private int next;

  QueryResults(List<String[]> rows) {
    this.rows = rows;
  }

  /**
   * Moves to the next row.
   *
   * @return true while a row is left
   */
  public boolean nextResult() {
    return next++ < rows.size();
  }
}
