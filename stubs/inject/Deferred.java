// Stand-in for Firebase's inject.Deferred: calls handlers once a component is available.
package inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
