/*
 * Robolectric tests for ResultDispatchRunnable and ErrorResultRunnable against an
 * ActivityResultRegistry whose maps are filled by hand. A result reaches a registered callback at
 * most once, is parked in mParsedPendingResults when no callback is registered, an IntentSender
 * failure arrives as an Intent carrying the exception, and a picture path is collected with its
 * request code only if the file exists.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import N8.b_2;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatchRunnableTest {
    private final ActivityResultRegistry registry = new ActivityResultRegistry();
    private final List<Object> results = new ArrayList<>();

    /**
     * Registers request code 7 under "key" the way a launch would: the code-to-key map, a callback
     * that appends to results, and the launched-key set.
     */
    private void register() {
        registry.mRcToKey.put(7, "key");
        registry.mKeyToCallback.put("key", new ActivityResultRegistry.CallbackAndContract(results::add));
        registry.mLaunchedKeys.add("key");
    }

    @Test
    public void deliversAResultAtMostOnce() {
        register();
        ResultDispatchRunnable task = new ResultDispatchRunnable(registry, 7, new ActivityResultContract.SynchronousResult("picked"));
        task.run();
        // The second run must deliver nothing, so results holds the value once.
        task.run();
        assertEquals(List.of("picked"), results);
    }

    @Test
    public void keepsTheResultWhenNoLauncherIsRegistered() {
        // Only the code-to-key entry exists, with no callback; the stale pending entry lets the
        // test show it is dropped when the new result is parked.
        registry.mRcToKey.put(7, "key");
        registry.mPendingResults.putString("key", "old");
        new ResultDispatchRunnable(registry, 7, new ActivityResultContract.SynchronousResult("picked")).run();
        assertEquals("picked", registry.mParsedPendingResults.get("key"));
        assertFalse(registry.mPendingResults.containsKey("key"));
    }

    @Test
    public void errorResultReportsAFailedIntentSenderAsCancelled() {
        register();
        IntentSender.SendIntentException error = new IntentSender.SendIntentException("gone");
        new ErrorResultRunnable(registry, 7, error, 0).run();
        // The callback receives an Intent rather than the exception itself; its action and extra
        // carry the failure.
        Intent data = (Intent) results.get(0);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", data.getAction());
        assertEquals(error, data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void collectsAPictureFileWithItsRequestCodeButNotAMissingPath() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4x3 PNG is written so the first path names a file that exists.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        b_2 task = new b_2();
        new ResultDispatchRunnable(task, picture.getPath(), 3).run();
        // The same runnable class also takes a target, a path and a request code; this call points
        // at a file that does not exist.
        new ResultDispatchRunnable(task, new File(picture.getParent(), "gone.png").getPath(), 4).run();
        // Only the existing file is collected, as one entry holding its request code in a and its
        // path in b.
        assertEquals(1, task.f.size());
        assertEquals(3, task.f.get(0).a);
        assertEquals(picture.getPath(), task.f.get(0).b);
    }
}
