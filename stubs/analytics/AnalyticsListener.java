// Stand-in for Crashlytics' analytics-connector listener: where breadcrumbs and origin events go.
package analytics;

import breadcrumbs.BlockingEventLogger;
import breadcrumbs.BreadcrumbReceiver;

public class AnalyticsListener {
    public BreadcrumbReceiver breadcrumbReceiver;
    public BlockingEventLogger originReceiver;
}
