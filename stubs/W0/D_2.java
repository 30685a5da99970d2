// Stand-in for WorkManager's WorkTimer: a time limit per work id, posted on a Handler.
package W0;

import android.os.Handler;

import androidx.work.impl.background.systemalarm.c_2;

import java.util.HashMap;
import java.util.Map;

public class D_2 {
    public static final String e = "WorkTimer";

    public final Scheduler a;
    public final Map<Object, b_2> b = new HashMap<>();
    public final Map<Object, c_2> c = new HashMap<>();
    public final Object d = new Object();

    public D_2(Handler handler) {
        a = new Scheduler(handler);
    }

    /** Stops the timer for id, if one runs. */
    public void a(Object id) {
        synchronized (d) {
            b_2 timeout = b.remove(id);
            if (timeout != null) {
                c.remove(id);
                a.a.removeCallbacks(timeout);
            }
        }
    }

    /** RunnableScheduler. */
    public static class Scheduler {
        public final Handler a;

        Scheduler(Handler handler) {
            a = handler;
        }
    }

    /** The time limit for one work id: when it runs out, the command is stopped. */
    public static class b_2 implements Runnable {
        final D_2 timer;
        final Object id;

        public b_2(D_2 timer, Object id) {
            this.timer = timer;
            this.id = id;
        }

        @Override
        public void run() {
            c_2 command;
            synchronized (timer.d) {
                timer.b.remove(id);
                command = timer.c.remove(id);
            }
            if (command != null) {
                command.c();
            }
        }
    }
}
