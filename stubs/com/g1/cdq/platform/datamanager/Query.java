// Replacement of the outside com.g1.cdq platform data manager, written for this project:
// a name-variant lookup over the table of its QueryManager. A row answers when its kind is the
// query's and FromName/ToName are its name and variant, in either order, ignoring case;
// FromCulture/ToCulture and FromGender/ToGender narrow the rows only when set (Gender.UNKNOWN
// narrows nothing).
package com.g1.cdq.platform.datamanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {

  private static final int KIND = 0, NAME = 1, VARIANT = 2, CULTURE = 3, GENDER = 4;

  private final String kind;
  private final List<String[]> table;
  private final Map<String, Object> parameters = new HashMap<String, Object>();

  Query(String kind, List<String[]> table) {
    this.kind = kind;
    this.table = table;
  }

  public void setParameter(String name, Object value) {
    parameters.put(name, value);
  }

  public QueryResults execute() {
    List<String[]> rows = new ArrayList<String[]>();
    for (String[] row : table) {
      if (row[KIND].equalsIgnoreCase(kind)
          && (fits("FromName", row[NAME]) && fits("ToName", row[VARIANT]) || fits("FromName", row[VARIANT]) && fits("ToName", row[NAME]))
          && narrows("FromCulture", row[CULTURE]) && narrows("ToCulture", row[CULTURE])
          && narrows("FromGender", row[GENDER]) && narrows("ToGender", row[GENDER])) {
        rows.add(row);
      }
    }
    return new QueryResults(rows);
  }

  private boolean fits(String parameter, String value) {
    Object wanted = parameters.get(parameter);
    return wanted != null && wanted.toString().equalsIgnoreCase(value);
  }

  private boolean narrows(String parameter, String value) {
    Object wanted = parameters.get(parameter);
    return wanted == null || wanted == Gender.UNKNOWN || wanted.toString().isEmpty() || fits(parameter, value);
  }
}
