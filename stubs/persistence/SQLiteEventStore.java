// Stand-in for datatransport's SQLiteEventStore: counts dropped events per log source and reason.
package persistence;

import clientmetrics.LogEventDropped;

import java.util.HashMap;
import java.util.Map;

public class SQLiteEventStore {
    /** dropped-event counts by "logSource/reason" */
    public final Map<String, Integer> dropped = new HashMap<>();

    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
        dropped.merge(logSource + "/" + reason, count, Integer::sum);
    }

    public interface Function {
        Object apply(Object input);
    }
}
