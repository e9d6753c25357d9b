/*
 * Reads a JSON match rule and a comma-separated file, builds a NonDroolsMatcher from the rule, and
 * passes each data row to a batch matcher as a map from field name to value. The batch matcher
 * calls back into the services object to compare pairs, to stamp duplicates with a shared
 * CollectionNumber and to print each finished record. The services are set before beginBatch, and
 * endBatch comes after the last row.
 */
import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.IBatchMatcher;
import com.g1.component.matcher.IBatchMatcherServices;
import com.g1.component.matcher.Matcher;
import com.g1.component.matcher.batch.SlidingWindowBatchMatcher;
import com.g1.component.matcher.batch.SuspectQueueBasedBatchMatcher;
import com.g1.component.matcher.matchrule.MatchRuleFactory;
import com.g1.component.matcher.matchrule.MatchRuleTypeConverter;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.StageOptions;
import com.g1.component.matcher.rulesengine.Type;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the duplicate records of a CSV file (first row = field names) with a JSON match rule, as
 * a caller of the library does, and prints each record with its collection number, blank for a
 * unique record.
 * <p>
 * Arguments: rule.json records.csv [sliding window size; without it a suspect queue is used]
 */
public class Example {

  public static void main(String[] args) throws Exception {
    String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
    Type rule = new MatchRuleTypeConverter(new QueryManager("stubs/name-variants.csv"))
        .convert(MatchRuleFactory.createFromJson(json));
    final Matcher matcher = new NonDroolsMatcher(rule, new StageOptions());

    List<String> lines = Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8);
    // The header gives the map keys and the column order of the printout.
    final String[] fields = lines.get(0).split(",", -1);

    IBatchMatcher batchMatcher = args.length > 2
        ? new SlidingWindowBatchMatcher(Integer.parseInt(args[2]))
        : new SuspectQueueBasedBatchMatcher();
    batchMatcher.setServices(new IBatchMatcherServices() {
      private int collections = 0;

      public Object getCollectionHandle(Map record) {
        return record.get("CollectionNumber");
      }

      public void sameDuplicateCollection(Map record1, Map record2) {
        if (record1.get("CollectionNumber") == null) {
          // The first pair of a collection takes the next counter value, starting at "1", and the
          // second record copies it, so records joined later keep the same number.
          record1.put("CollectionNumber", String.valueOf(++collections));
        }
        record2.put("CollectionNumber", record1.get("CollectionNumber"));
      }

      public boolean match(Map record1, Map record2) {
        return matcher.match(record1, record2).isMatched();
      }

      public void finished(Map record) {
        // %2s right-aligns the value in two characters: collection 1 prints as " 1 |" and a unique
        // record as "   |".
        StringBuilder line = new StringBuilder(String.format("%2s |", record.containsKey("CollectionNumber") ? record.get("CollectionNumber") : ""));
        for (String field : fields) {
          line.append(' ').append(record.get(field)).append(" |");
        }
        System.out.println(line);
      }
    });

    batchMatcher.beginBatch();
    for (String line : lines.subList(1, lines.size())) {
      // Limit -1 keeps trailing empty values, so a row ending in commas still has one value per
      // field; quoting is not handled, and a row shorter than the header makes values[i] throw
      // ArrayIndexOutOfBoundsException.
      String[] values = line.split(",", -1);
      Map<String, String> record = new HashMap<String, String>();
      for (int i = 0; i < fields.length; i++) {
        record.put(fields[i], values[i]);
      }
      batchMatcher.match(record);
    }
    batchMatcher.endBatch();
  }
}
