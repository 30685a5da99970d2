// Stand-in for datatransport's WorkScheduler: schedules an upload for a context.
package scheduling;

import runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt);
}
