// Stand-in for AndroidX Lifecycle: the current state of an owner, moved on by its activity.
package androidx.lifecycle;

public class Lifecycle {
    public enum State { INITIALIZED, CREATED, STARTED, RESUMED, DESTROYED }

    public State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }
}
