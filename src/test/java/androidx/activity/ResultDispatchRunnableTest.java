package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.IntentSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatchRunnableTest {
    private final ComponentActivity.f registry = new ComponentActivity.f();
    private final List<Object> results = new ArrayList<>();

    private void register() {
        registry.a.put(7, "key");
        registry.e_4.put("key", new e.e_2.a_2(results::add));
        registry.d.add("key");
    }

    @Test
    public void deliversAResultAtMostOnce() {
        register();
        ResultDispatchRunnable task = new ResultDispatchRunnable(registry, 7, new f.a_2.a_3("picked"));
        task.run();
        task.run();
        assertEquals(List.of("picked"), results);
    }

    @Test
    public void keepsTheResultWhenNoLauncherIsRegistered() {
        registry.a.put(7, "key");
        registry.g.putString("key", "old");
        new ResultDispatchRunnable(registry, 7, new f.a_2.a_3("picked")).run();
        assertEquals("picked", registry.f.get("key"));
        assertFalse(registry.g.containsKey("key"));
    }

    @Test
    public void errorResultReportsAFailedIntentSenderAsCancelled() {
        register();
        IntentSender.SendIntentException error = new IntentSender.SendIntentException("gone");
        new ErrorResultRunnable(registry, 7, error, 0).run();
        Intent data = (Intent) results.get(0);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", data.getAction());
        assertEquals(error, data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }
}
