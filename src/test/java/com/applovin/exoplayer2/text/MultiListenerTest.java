/*
 * Exercises one listener class in five roles. Each test pairs it with a different target (an event
 * store, a layout root, an activity, a settings screen or an analytics proxy), always with 0 as
 * the second argument, and calls the callback that suits that target. Robolectric supplies
 * cursors, window insets and toasts, so these callbacks run on the JVM.
 */
package com.applovin.exoplayer2.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.preference.Preference;

import com.zipoapps.premiumhelper.ui.settings.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsDeferredProxy;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.MainActivity;
import persistence.SQLiteEventStore;
import androidx.core.view.ViewCompat;

@RunWith(RobolectricTestRunner.class)
public class MultiListenerTest {

    @Test
    public void cursorRowsAreEachRecordedAsDropped() {
        SQLiteEventStore store = new SQLiteEventStore();
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "source"});
        cursor.addRow(new Object[]{3, "a"});
        cursor.addRow(new Object[]{2, "b"});
        cursor.addRow(new Object[]{4, "a"});
        // Applied to a cursor of (count, source) rows, the listener returns null and adds each
        // count into the store's dropped map under "source/MESSAGE_TOO_OLD".
        assertNull(new MultiListener(store, 0).apply(cursor));
        cursor.close();
        // Counts for the same source add up: "a" gets 3 + 4 = 7, while "b" keeps its single 2.
        assertEquals(7, (int) store.dropped.get("a/MESSAGE_TOO_OLD"));
        assertEquals(2, (int) store.dropped.get("b/MESSAGE_TOO_OLD"));
    }

    /**
     * Insets with a 24 px top bar and the given bottom bar, all under the system-bars type.
     */
    private static WindowInsets bars(int bottom) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, bottom)).build();
    }

    @Test
    public void firstRealInsetsLiftTheBottomNavigationOnce() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        View tab = new View(root.getContext());
        tab.setId(R.id.navigationTab);
        root.addView(tab, new LinearLayout.LayoutParams(10, 10));
        // The listener is installed on the root; the child with the navigationTab id is the view
        // whose bottom margin it moves.
        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(root, new MultiListener(root, 0));
        // Empty insets come first and must leave the margin at 0, so a pass with no bars does not
        // count as the first real one.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertEquals(0, ((LinearLayout.LayoutParams) tab.getLayoutParams()).bottomMargin);
        root.dispatchApplyWindowInsets(bars(48));
        // A later pass with 96 must not move the margin again; only the first nonzero bottom, 48,
        // is applied.
        root.dispatchApplyWindowInsets(bars(96));
        assertEquals(48, ((LinearLayout.LayoutParams) tab.getLayoutParams()).bottomMargin);
    }

    @Test
    public void dexterErrorShowsAToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The activity is only built, not set up, yet onError with a null error still shows the
        // generic toast.
        new MultiListener(activity, 0).onError(null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAccountOpensTheConfiguredUrlOnly() {
        List<String> launched = new ArrayList<>();
        SettingsScreen settings = new SettingsScreen();
        settings.deleteAccountLauncher = new androidx.activity.result.ActivityResultLauncher<String>() {
            public void launch(String url) {
                launched.add(url);
            }
        };
        MultiListener listener = new MultiListener(settings, 0);
        // With no config the click is still consumed (true), but nothing is launched.
        assertTrue(listener.onPreferenceClick(new Preference()));
        settings.config = new SettingsScreen.Config();
        settings.config.deleteAccountUrl = "https://example.com/delete";
        assertTrue(listener.onPreferenceClick(new Preference()));
        // Exactly one launch, carrying the configured URL, shows that the first click launched
        // nothing.
        assertEquals(List.of("https://example.com/delete"), launched);
    }

    @Test
    public void analyticsFallsBackToTheCrashOrigin() {
        AnalyticsDeferredProxy proxy = new AnalyticsDeferredProxy();
        List<String> origins = new ArrayList<>();
        connector.AnalyticsConnector analytics = (origin, l) -> {
            origins.add(origin);
            // Only the "crash" origin registers, so the listener must try "clx" first and then
            // fall back.
            return origin.equals("crash") ? new Object() : null;
        };
        new MultiListener(proxy, 0).handle(() -> analytics);
        assertEquals(List.of("clx", "crash"), origins);
        // Both the breadcrumb source and the event logger are set once a registration succeeds.
        assertNotNull(proxy.breadcrumbSource);
        assertNotNull(proxy.eventLogger);
    }
}
