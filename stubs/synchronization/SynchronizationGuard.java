// Stand-in for datatransport's SynchronizationGuard.
package synchronization;

public interface SynchronizationGuard {
    /**
     * Untyped here; datatransport's is generic.
     */
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
