/*
 * Robolectric tests for TaskRunnable, whose integer kind picks what it does with the target it was
 * given, plus tests that call ConstraintTrackingWorker.startWork directly. Kind 0 runs a
 * fully-drawn executor's pending runnable once and clears it, kind 1 reports a failed font fetch
 * to the callback, kind 5 starts a work command's timer only once, and kind 8 fills a collection
 * screen's imagePaths from saved pictures.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.m_2;
import androidx.emoji2.text.o_2;
import androidx.work.impl.background.systemalarm.c_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void kind0RunsThePendingRunnableOnce() {
        ComponentActivity.ReportFullyDrawnExecutorImpl executor = new ComponentActivity.ReportFullyDrawnExecutorImpl();
        int[] runs = {0};
        // A pending runnable that counts its runs; the task is expected to run it and clear the
        // field.
        executor.mRunnable = () -> runs[0]++;
        TaskRunnable task = new TaskRunnable(executor, 0);
        task.run();
        // The second run finds mRunnable null and must do nothing.
        task.run();
        assertEquals(1, runs[0]);
        assertNull(executor.mRunnable);
    }

    @Test
    public void kind1ReportsANonZeroFontResultThroughTheCallback() {
        List<Throwable> errors = new ArrayList<>();
        // The success callback throws so the test fails if a font is ever delivered; only the
        // error path is expected.
        m_2.b_2 loader = new m_2.b_2(app, new m_2.Callback() {
            public void b(o_2 repo) {
                throw new AssertionError("no font was fetched");
            }

            public void a(Throwable t) {
                errors.add(t);
            }
        });
        new TaskRunnable(loader, 1).run();
        // The message carries the result code 1 in brackets, and the loader's h field must be null
        // afterwards.
        assertEquals("fetchFonts result is not OK. (1)", errors.get(0).getMessage());
        assertNull(loader.h);
    }

    @Test
    public void kind5StartsTheTimerOnlyOnce() {
        W0.D_2 timer = new W0.D_2(new Handler(Looper.getMainLooper()));
        c_2 command = new c_2();
        // The command is filled by hand: e is the id the timer keys its c map by, and the
        // dispatcher's e field holds the timer.
        command.e = "work-1";
        command.n = "token";
        command.f = new c_2.Dispatcher();
        command.f.e = timer;
        new TaskRunnable(command, 5).run();
        // After one run, i is 1 and the timer's c map holds the command under "work-1".
        assertEquals(1, command.i);
        assertEquals(command, timer.c.get("work-1"));
        // Clearing b lets the second run show it adds nothing to it.
        timer.b.clear();
        new TaskRunnable(command, 5).run();
        assertTrue(timer.b.isEmpty());
    }

    /** A delegate whose work is already done with "done". */
    public static class Delegate extends p_2 {
        public Delegate(Context context, Params params) {
            super(context, params);
        }

        @Override
        public X0.a_2 startWork() {
            X0.a_2 future = new X0.a_2();
            future.i("done");
            return future;
        }
    }

    /**
     * Builds a ConstraintTrackingWorker whose input data names the delegate class; the manager for
     * app gets a spec entry for the new id, and the id goes into manager.k only when met is true.
     */
    private ConstraintTrackingWorker worker(String delegate, boolean met) {
        UUID id = UUID.randomUUID();
        p_2.Data data = new p_2.Data(Collections.singletonMap(
                "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", delegate));
        N0.z_2 manager = N0.z_2.c(app);
        manager.c.specs.put(id.toString(), "spec");
        if (met) {
            manager.k.add(id.toString());
        }
        // Runnable::run as the executor runs posted work at once on the calling thread, so the
        // outcome of startWork is in f as soon as it returns.
        return new ConstraintTrackingWorker(app, new p_2.Params(id, data, new p_2.Factory(), Runnable::run));
    }

    @Test
    public void kind6AnswersRetryWhenConstraintsAreUnmet() {
        ConstraintTrackingWorker w = worker(Delegate.class.getName(), false);
        w.startWork();
        // With unmet constraints the future ends with a p_2.a_2.b_2 result, which the test name
        // calls a retry.
        assertTrue(w.f.c instanceof p_2.a_2.b_2);
    }

    @Test
    public void kind6PassesOnTheDelegateResultWhenConstraintsAreMet() {
        ConstraintTrackingWorker w = worker(Delegate.class.getName(), true);
        w.startWork();
        assertEquals("done", w.f.c);
    }

    @Test
    public void kind6FailsWithoutADelegate() {
        // An empty class name gives no delegate, and the future ends with a p_2.a_2.a_3 result,
        // which the test name calls a failure.
        ConstraintTrackingWorker w = worker("", true);
        w.startWork();
        assertTrue(w.f.c instanceof p_2.a_2.a_3);
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void scanKeepsSavedPicturesOverOneKilobyte() throws IOException {
        // Files go in PhotoEditor under the public Pictures directory, the folder the kind 8 task
        // is expected to read.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
        dir.mkdirs();
        write(new File(dir, "a.jpg"), 2000);
        write(new File(dir, "b.png"), 2000);
        // tiny.jpg is under one kilobyte and notes.txt is neither jpg nor png, so both must be
        // left out.
        write(new File(dir, "tiny.jpg"), 100);
        write(new File(dir, "notes.txt"), 2000);
        // get() builds the activity without running its lifecycle, so imagePaths is filled only by
        // the task.
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).get();
        new TaskRunnable(activity, 8).run();
        List<String> names = new ArrayList<>();
        for (String path : activity.imagePaths) {
            names.add(new File(path).getName());
        }
        // Sorted so the check does not depend on the order the scan returns.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.jpg", "b.png"), names);
    }
}
