// Stand-in for the premium helper (ads and billing, obfuscated): no ads are shown, nothing is ever bought.
package com.zipoapps.premiumhelper;

import android.app.Activity;

import java.util.HashMap;

import ads.InterstitialCallback;
import config.PremiumPlacement;

public class e_2 {
    private static final e_2 instance = new e_2();

    /** The app's configuration (its legal URLs), handed over at start. */
    public final Config i = new Config();

    public static final class a_2 {
        public static e_2 a() {
            return instance;
        }
    }

    public static final class Config extends HashMap<PremiumPlacement, String> {
        public String i(PremiumPlacement key) {
            return get(key);
        }
    }

    /** Whether premium was bought: the stand-in never sells it. */
    public boolean c() {
        return false;
    }

    /** Shows an interstitial: there is no ad to show, so the callback hears at once that it could not. */
    public static void l(e_2 helper, Activity activity, InterstitialCallback callback, boolean flag, int defaults) {
        callback.onAdFailedToShow();
    }
}
