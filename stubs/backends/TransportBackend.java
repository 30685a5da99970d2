// Stand-in for datatransport's TransportBackend.
package backends;

import runtime.EventInternal;

public interface TransportBackend {
    EventInternal decorate(EventInternal event);
}
