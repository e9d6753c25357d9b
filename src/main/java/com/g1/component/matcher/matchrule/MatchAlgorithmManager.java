/*
 * Loads algorithm metadata once, when the class is first used, from two JSON resources that sit
 * beside the class. It answers translations between old and new algorithm names from a single
 * shared map. MatchRuleTypeConverter relies on getOldName to turn a rule's algorithm name into the
 * code the record-matcher factory knows.
 */
package com.g1.component.matcher.matchrule;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAlgorithmManager {
  private static List<MatchAlgorithmDescriptor> algorithms;
  private static ObjectMapper objectMapper = new ObjectMapper();
  private static Map<String, String> algoNameMap = new HashMap<String, String>();
  private static List<MatchAlgorithmDescriptor> matchKeyAlgorithms;

  static {
    InputStream algorithmsStream = MatchAlgorithmManager.class.getResourceAsStream("Algorithms.json");
    InputStream matchKeyAlgorithmsStream = MatchAlgorithmManager.class.getResourceAsStream("MatchKeyAlgorithms.json");

    try {
      algorithms = objectMapper.readValue(algorithmsStream, new TypeReference<List<MatchAlgorithmDescriptor>>() {
      });
      matchKeyAlgorithms = objectMapper.readValue(matchKeyAlgorithmsStream, new TypeReference<List<MatchAlgorithmDescriptor>>() {
      });
      initAlgoNameMap();
    } catch (IOException e) {
      // Throwing here aborts class initialization, so no method of this class can be used
      // afterwards in the same class loader.
      throw new RuntimeException("Error loading MatchAlgorithmDescriptor Json file...");
    }
  }

  // maps names in both directions: old to new, and new name and its aliases to old
  private static void initAlgoNameMap() {
    // Because one map serves both directions, a string registered by more than one descriptor
    // keeps whichever value was put last.
    for (MatchAlgorithmDescriptor matchAlgorithmDescriptor : algorithms) {
      algoNameMap.put(matchAlgorithmDescriptor.getOldName(), matchAlgorithmDescriptor.getNewName());
      algoNameMap.put(matchAlgorithmDescriptor.getNewName(), matchAlgorithmDescriptor.getOldName());
      if (matchAlgorithmDescriptor.getNewNameAliases() != null) {
        for (String alias : matchAlgorithmDescriptor.getNewNameAliases()) {
          algoNameMap.put(alias, matchAlgorithmDescriptor.getOldName());
        }
      }
    }
  }

  public static List<MatchAlgorithmDescriptor> getAllAlgorithmsMetadata() {
    return algorithms;
  }

  public static List<MatchAlgorithmDescriptor> getMatchKeyAlgorithms() {
    return matchKeyAlgorithms;
  }

  /**
   * Returns null for a name that no descriptor lists, which the converter reports as an unknown
   * algorithm.
   */
  public static String getOldName(String newName) {
    return algoNameMap.get(newName);
  }

  public static String getNewName(String oldName) {
    return algoNameMap.get(oldName);
  }


}
