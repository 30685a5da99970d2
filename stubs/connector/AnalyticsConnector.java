// Stand-in for Firebase's AnalyticsConnector: a listener registration handle, or null.
package connector;

import analytics.AnalyticsListener;

public interface AnalyticsConnector {
    Object registerListener(String origin, AnalyticsListener listener);
}
