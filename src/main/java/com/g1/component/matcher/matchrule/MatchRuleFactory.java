/*
 * Parses a JSON rule tree into MatchRule objects and wraps parse failures in MatcherException.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.g1.component.matcher.MatcherException;

import java.io.IOException;

public class MatchRuleFactory {
  public static MatchRule createFromJson(String matchRuleJSON) throws MatcherException {
    // With this feature a single value stands in for a list, so "crossMatchField": "Name" reads as
    // a one-element list.
    ObjectMapper mapper = new ObjectMapper().enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

    try {
      return mapper.readValue(matchRuleJSON, MatchRule.class);
    } catch (JsonMappingException e) {
      throw new MatcherException("Error while parsing json: " + e);
    } catch (IOException e) {
      throw new MatcherException(e);
    }
  }
}
