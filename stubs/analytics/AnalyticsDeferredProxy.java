// Stand-in for Crashlytics' AnalyticsDeferredProxy: queued breadcrumb handlers and the current source and logger.
package analytics;

import breadcrumbhandlers.BreadcrumbHandler;
import breadcrumbs.BlockingEventLogger;
import breadcrumbs.BreadcrumbReceiver;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public final List<BreadcrumbHandler> breadcrumbHandlers = new ArrayList<>();
    public BreadcrumbReceiver breadcrumbSource;
    public BlockingEventLogger eventLogger;
}
