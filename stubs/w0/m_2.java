// Stand-in for a merged WorkManager lambda: kind 2 passes a finished delegate's result to its tracking worker.
package w0;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.p_2;

public class m_2 implements Runnable {
    final int kind;
    final Object worker;
    final Object future;

    public m_2(int kind, Object worker, Object future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        ConstraintTrackingWorker w = (ConstraintTrackingWorker) worker;
        synchronized (w.d) {
            w.f.i(w.e ? new p_2.a_2.b_2() : ((X0.a_2) future).c);
        }
    }
}
