// Stand-in for datatransport's EventStore.
package persistence;

import runtime.EventInternal;
import runtime.TransportContext;

/**
 * Far narrower than datatransport's EventStore.
 */
public interface EventStore {
    void persist(TransportContext context, EventInternal event);

    Iterable<TransportContext> loadActiveContexts();

    int cleanUp();
}
