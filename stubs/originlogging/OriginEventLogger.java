// Stand-in for Crashlytics' origin event logger: logs to the analytics connector.
package originlogging;

import connector.AnalyticsConnector;

public class OriginEventLogger {
    public AnalyticsConnector connector;
}
