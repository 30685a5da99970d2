// Stand-in for AndroidX's AbstractFuture/SettableFuture: a value set once, with listeners; b_2 marks cancellation.
package X0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class a_2 {
    public volatile Object c;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized void addListener(Runnable listener, Executor executor) {
        if (c != null) {
            executor.execute(listener);
        } else {
            listeners.add(() -> executor.execute(listener));
        }
    }

    /** Sets the value if none is set yet, then runs the listeners. */
    public boolean i(Object value) {
        List<Runnable> waiting;
        synchronized (this) {
            if (c != null) {
                return false;
            }
            c = value;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    public static final class b_2 {
    }
}
