// Stand-in for WorkManager's ConstraintTrackingWorker: starts its delegate when the constraints hold.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.activity.TaskRunnable;
import androidx.work.p_2;

public class ConstraintTrackingWorker extends p_2 {
    public final Params c;
    public final Object d = new Object();
    public volatile boolean e;
    public final X0.a_2 f = new X0.a_2();
    public p_2 g;

    public ConstraintTrackingWorker(Context context, Params params) {
        super(context, params);
        c = params;
    }

    @Override
    public X0.a_2 startWork() {
        getBackgroundExecutor().execute(new TaskRunnable(this, 6));
        return f;
    }
}
