/*
 * Handles two clicks on the settings screen, chosen by action. 0 shows the remove-ads screen, and
 * any other value opens the terms link from the helper's configuration.
 */
package app.editimage;

import android.view.View;

import com.zipoapps.premiumhelper.e_2;
import com.zipoapps.premiumhelper.util.A_2;

import ads.RemoveAdsHelper;
import config.PremiumPlacement;
import minebex.photomaker.piccollage6.activities.SettingsActivity;

public final class SettingsRemoveAdsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsRemoveAdsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0:
                e_2.a_2.a();
                // The string "settings-remove-ads" is passed as the source label for this launch.
                RemoveAdsHelper.Companion.show(settingsActivity, "settings-remove-ads", -1);
                return;
            default:
                e_2 helper = e_2.a_2.a();
                // Same as the privacy link, but it reads the PremiumPlacement.TERMS_URL entry.
                A_2.n(settingsActivity, helper.i.i(PremiumPlacement.TERMS_URL));
                return;
        }
    }
}
