/*
 * Robolectric test that walks from the home screen into settings and checks each entry. A purchase
 * ends with a "not completed" toast and premium stays off, remove-ads shows a dialog, and the
 * privacy and terms rows start ACTION_VIEW intents for their URL strings.
 */
package minebex.photomaker.piccollage6.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import helpers.ActivityHelper;
import minebex.photomaker.piccollage6.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void entriesBuyNothingOfferRemoveAdsAndOpenTheAppsLinks() {
        // SettingsActivity is built from the intent MainActivity actually started, so the test
        // covers the navigation as well as the screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.settings).performClick();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.premium).performClick();
        // The purchase result is posted to the main looper, so it has to be idled before the
        // latest toast can be read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // A purchase that did not complete must leave the premium flag unset.
        assertFalse(ActivityHelper.isPremium());

        activity.findViewById(R.id.removeAds).performClick();
        // Remove ads shows a dialog rather than starting a purchase or another screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy intent's data string must equal the URL resource exactly; the terms row is
        // checked the same way.
        assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());
        activity.findViewById(R.id.terms).performClick();
        assertEquals(activity.getString(R.string.terms_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
