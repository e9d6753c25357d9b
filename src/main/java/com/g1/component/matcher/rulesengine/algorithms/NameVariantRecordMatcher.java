/*
 * Scores two records 100 when a database query reports their names as variants of each other, and
 * 0 otherwise. setOptions picks first- or last-name lookup and optional culture and gender fields.
 * compare then fetches the matching query once, fills its name parameters, plus its culture and
 * gender parameters when those fields are set, and checks whether any row comes back.
 * getLeftFields, getRightFields and getName reflect the same settings.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.Gender;
import com.g1.cdq.platform.datamanager.Query;
import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.cdq.platform.datamanager.QueryResults;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Checks to see if two names have a name variant relationship
 * 
 */
public class NameVariantRecordMatcher implements RecordMatchAlgorithm {

  private static final String OPTION_MODE = "mode";
  private static final String OPTION_CULTURE_FIELD = "cultureField";
  private static final String OPTION_GENDER_FIELD = "genderField";

  private static final int MODE_FIRST_NAME_LOOKUP = 0;
  private static final int MODE_LAST_NAME_LOOKUP = 1;

  /**
   * Any value other than MODE_FIRST_NAME_LOOKUP is treated as last-name lookup by both createName
   * and compare.
   */
  private int lookupMode = MODE_FIRST_NAME_LOOKUP;
  private String lhsField;
  private String rhsField;
  private String cultureField;
  private String genderField;
  /**
   * Built lazily by createName on the first getName and never rebuilt, so option changes after
   * that call leave the old label.
   */
  private String name;
  private String code;
  private double weight;
  // Cache the following to speed up processing
  private QueryManager queryManager;
  /**
   * Chosen from lookupMode on the first compare and reused afterwards; changing the mode later
   * does not switch queries.
   */
  private Query query;
  private Map<String, String> options;

  public NameVariantRecordMatcher(QueryManager queryMgr) {
    this.queryManager = queryMgr;
  }

  /**
   * Use a different name lookup
   * 
   * @param lookupMode
   */
  public void setLookupMode(int lookupMode) {
    this.lookupMode = lookupMode;
  }

  /**
   * @param cultureField
   *          Specify a field that contains culture information
   */
  public void setCultureField(String cultureField) {
    this.cultureField = cultureField;
  }

  /**
   * @param genderField
   *          Specify a field that contains gender information
   */
  public void setGenderField(String genderField) {
    this.genderField = genderField;
  }

  private boolean shouldUseCulture() {
    return this.cultureField != null;
  }

  private boolean shouldUseGender() {
    return this.genderField != null;
  }

  @Override
  public String getName() {
    if (this.name == null) {
      createName();
    }
    return name;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Example: last-name mode with both culture and gender fields set gives "Last Name Variant(With
   * Culture, Gender)"; with neither field set it gives just "Last Name Variant".
   */
  private void createName() {
    StringBuilder sb = new StringBuilder();
    // First the name type
    if (this.lookupMode == MODE_FIRST_NAME_LOOKUP) {
      sb.append("First ");
    } else {
      sb.append("Last ");
    }

    sb.append("Name Variant");

    if (shouldUseCulture() || shouldUseGender()) {

      StringBuilder params = new StringBuilder();
      if (shouldUseCulture()) {
        params.append("Culture");
      }
      if (shouldUseGender()) {
        if (params.length() > 0) {
          params.append(", ");
        }
        params.append("Gender");
      }
      sb.append("(With ");
      sb.append(params);
      sb.append(')');
    }
    this.name = sb.toString();
  }

  @Override
  public synchronized double compare(Map map1, Map map2) {

    if (this.query == null) {
      if (this.lookupMode == MODE_FIRST_NAME_LOOKUP) {
        this.query = this.queryManager.getQuery("CheckFirstNameVariants");
      } else {
        this.query = this.queryManager.getQuery("CheckLastNameVariants");
      }
    }

    query.setParameter("FromName", trimString((String) map1.get(this.lhsField)));
    query.setParameter("ToName", trimString((String) map2.get(this.rhsField)));

    if (shouldUseCulture()) {
      // The same culture field name is read from both records, unlike the name, which uses
      // separate left and right fields.
      query.setParameter("FromCulture", trimString((String) map1.get(this.cultureField)));
      query.setParameter("ToCulture", trimString((String) map2.get(this.cultureField)));
    }

    if (shouldUseGender()) {
      // The trimmed gender string is converted with Gender.UNKNOWN given as the default.
      query.setParameter("FromGender", Gender.valueOfWithDefault(trimString((String) map1.get(this.genderField)), Gender.UNKNOWN));
      query.setParameter("ToGender", Gender.valueOfWithDefault(trimString((String) map2.get(this.genderField)), Gender.UNKNOWN));
    }

    QueryResults results = query.execute();

    if (results.nextResult()) {
      return 100;
    }
    return 0;
  }

  @Override
  public String[] getLeftFields() {
    // The order is name, then culture, then gender, with the optional entries left out when unset;
    // getRightFields follows the same order.
    List<String> lhsFields = new ArrayList<String>();
    lhsFields.add(this.lhsField);
    if (shouldUseCulture()) {
      lhsFields.add(this.cultureField);
    }

    if (shouldUseGender()) {
      lhsFields.add(this.genderField);
    }

    return lhsFields.toArray(new String[lhsFields.size()]);
  }

  @Override
  public String[] getRightFields() {
    List<String> rhsFields = new ArrayList<String>();
    rhsFields.add(this.rhsField);
    if (shouldUseCulture()) {
      rhsFields.add(this.cultureField);
    }

    if (shouldUseGender()) {
      rhsFields.add(this.genderField);
    }
    return rhsFields.toArray(new String[rhsFields.size()]);
  }

  @Override
  public boolean isEquals(RecordMatchAlgorithm a) {
    // Unlike DefaultRecordAlgorithm, this also compares options, treating two null maps as equal;
    // lookup mode and the culture and gender fields are compared only through that map.
    if (a == null || !(a instanceof NameVariantRecordMatcher)) {
      return false;
    }

    NameVariantRecordMatcher d = (NameVariantRecordMatcher) a;
    if (this.weight != d.weight) {
      return false;
    }

    if (!this.lhsField.equals(d.lhsField)) {
      return false;
    }

    if (!this.rhsField.equals(d.rhsField)) {
      return false;
    }

    if (!this.code.equals(d.code)) {
      return false;
    }

    if (this.options != null ? !this.options.equals(d.options) : d.options != null) {
      return false;
    }

    return true;
  }

  @Override
  public void setLeftField(String field) {
    this.lhsField = field;
  }

  @Override
  public void setRightField(String field) {
    this.rhsField = field;
  }

  @Override
  public void setOptions(Map<String, String> options) {
    if (options != null) {
      // How are the names to be used
      String mode = options.get(OPTION_MODE);
      if ("LastName".equals(mode)) {
        setLookupMode(MODE_LAST_NAME_LOOKUP);
      }

      // An absent key yields null here, which turns culture or gender matching off even if it was
      // on before.
      setCultureField(options.get(OPTION_CULTURE_FIELD));
      setGenderField(options.get(OPTION_GENDER_FIELD));
    }
    // With null options the earlier settings stay in place, and only the stored map becomes null.
    this.options = options;
  }

  @Override
  public Map<String, String> getOptions() {
    return this.options;
  }

  @Override
  public double getWeight() {
    return this.weight;
  }

  @Override
  public void setWeight(double weight) {
    this.weight = weight;
  }

  /**
   * Trim string without throwing an exception on null
   * 
   * @param str
   * @return the trimmed string, or null if str is null
   */
  private String trimString(String str) {
    return (str != null) ? str.trim() : null;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Shallow copy: the clone shares the query manager, the cached query and the options map.
    return super.clone();
  }

}
