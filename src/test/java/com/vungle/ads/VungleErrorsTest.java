/*
 * Checks two ad rules: an internal error's equality depends on its code and class alone, and an
 * interstitial ad accepts only interstitial and app-open placements.
 */
package com.vungle.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.Placement;

@RunWith(RobolectricTestRunner.class)
public class VungleErrorsTest {

    @Test
    public void internalErrorIsEqualByCodeOnly() {
        assertEquals(new InternalError(5, "a"), new InternalError(5, "b"));
        // Hash codes match even for different codes (5 and 6) and a null message, so only equals
        // looks at the code.
        assertEquals(new InternalError(5, "a").hashCode(), new InternalError(6, null).hashCode());
        assertNotEquals(new InternalError(5, "a"), new InternalError(6, "a"));
        // A VungleError with the same code and message is still unequal, so the class must match
        // as well.
        assertNotEquals(new InternalError(5, "a"), new VungleError(5, null, "a", null, null, null));
    }

    @Test
    public void interstitialAcceptsInterstitialAndAppOpenPlacementsOnly() {
        // The placement check sits on the ad's internal delegate, reached through its adInternal
        // field.
        AdInternal internal = new InterstitialAd(RuntimeEnvironment.getApplication(), "placement", new AdConfig()).adInternal;
        assertTrue(internal.isValidAdTypeForPlacement(new Placement("interstitial")));
        assertTrue(internal.isValidAdTypeForPlacement(new Placement("appopen")));
        assertFalse(internal.isValidAdTypeForPlacement(new Placement("rewarded")));
    }
}
