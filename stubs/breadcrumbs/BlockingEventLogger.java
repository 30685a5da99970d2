// Stand-in for Crashlytics' BlockingEventLogger: logs through an origin logger, waiting in the given unit.
package breadcrumbs;

import originlogging.OriginEventLogger;

import java.util.concurrent.TimeUnit;

public class BlockingEventLogger {
    private final OriginEventLogger logger;
    private final TimeUnit unit;

    public BlockingEventLogger(OriginEventLogger logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
