// Stand-in for datatransport's WorkInitializer: the store and the scheduler it reschedules with.
package initialization;

import persistence.EventStore;
import scheduling.WorkScheduler;

public class WorkInitializer {
    public EventStore store;
    public WorkScheduler workScheduler;
}
