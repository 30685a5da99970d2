// Stand-in for datatransport's EventInternal.
package runtime;

public class EventInternal {
}
