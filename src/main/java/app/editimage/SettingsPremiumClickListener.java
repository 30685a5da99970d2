/*
 * Handles two clicks on the settings screen, chosen by action. 0 starts a purchase flow through a
 * coroutine, and any other value opens the privacy link taken from the helper's configuration.
 */
package app.editimage;

import app.coroutines.CoroutineLauncher;
import coroutines.ScopeProvider;
import dispatchers.DispatcherHolder;
import config.PremiumPlacement;
import premium.PurchaseCoroutine;

import android.view.View;

import com.zipoapps.premiumhelper.e_2;
import com.zipoapps.premiumhelper.util.A_2;

import minebex.photomaker.piccollage6.activities.SettingsActivity;

public final class SettingsPremiumClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsPremiumClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0:
                e_2 helper = e_2.a_2.a();
                // The helper from e_2.a_2.a() and the activity go into a PurchaseCoroutine, which
                // is launched in a scope made from DispatcherHolder.dispatcher. onClick returns
                // without waiting for the purchase.
                CoroutineLauncher.launch(ScopeProvider.create(DispatcherHolder.dispatcher), null, null, new PurchaseCoroutine(helper, settingsActivity, null, null), 3);
                return;
            default:
                e_2 linkHelper = e_2.a_2.a();
                // The helper's config supplies the URL under PremiumPlacement.PRIVACY_URL, and
                // A_2.n opens it for the activity.
                A_2.n(settingsActivity, linkHelper.i.i(PremiumPlacement.PRIVACY_URL));
                return;
        }
    }
}
