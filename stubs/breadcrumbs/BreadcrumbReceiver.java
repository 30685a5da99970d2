// Stand-in for Crashlytics' breadcrumb receiver: keeps the handlers breadcrumbs go to.
package breadcrumbs;

import breadcrumbhandlers.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public class BreadcrumbReceiver {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
