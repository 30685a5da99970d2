// Stand-in for datatransport's DefaultScheduler: backends by name, a guard, a store and a work scheduler.
package scheduling;

import backends.TransportBackend;
import persistence.EventStore;
import synchronization.SynchronizationGuard;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class DefaultScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public SynchronizationGuard guard;
    public EventStore eventStore;
    public WorkScheduler workScheduler;
}
