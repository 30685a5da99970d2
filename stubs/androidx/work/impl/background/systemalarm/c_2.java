// Stand-in for WorkManager's DelayMetCommandHandler: starts one work item once its constraints are met.
package androidx.work.impl.background.systemalarm;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public static final String o = "DelayMetCommandHandler";

    /** 0 until the work has been asked to start */
    public int i;
    /** work id */
    public Object e;
    public Dispatcher f;
    /** start token */
    public Object n;

    /** Cleans up: stops the timer for the work. */
    public void c() {
        f.e.a(e);
    }

    /** SystemAlarmDispatcher: its processor and work timer. */
    public static class Dispatcher {
        public final Processor f = new Processor();
        public W0.D_2 e;
    }

    /** Processor: starts work; a token already running is not started again. */
    public static class Processor {
        private final Set<Object> running = new HashSet<>();

        public synchronized boolean j(Object token, Object extras) {
            return running.add(token);
        }
    }
}
