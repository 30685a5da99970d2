/*
 * Wires four settings buttons to two listener classes, each built with kind 0 or 1: premium and
 * privacy share one class, remove-ads and terms share the other.
 */
package minebex.photomaker.piccollage6.activities;

import android.os.Bundle;

import app.editimage.SettingsPremiumClickListener;
import app.editimage.SettingsRemoveAdsClickListener;
import base.BaseActivity;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import minebex.photomaker.piccollage6.R;

/**
 * Settings: go premium, remove ads, and the privacy policy and terms of use.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Insets go to the root before the buttons are wired, and ActivityHelper.afterCreate runs
        // last, as on the other screens.
        ViewInsetsHelper.applyInsets(findViewById(R.id.main));

        findViewById(R.id.premium).setOnClickListener(new SettingsPremiumClickListener(this, 0));
        findViewById(R.id.privacy).setOnClickListener(new SettingsPremiumClickListener(this, 1));
        findViewById(R.id.removeAds).setOnClickListener(new SettingsRemoveAdsClickListener(this, 0));
        findViewById(R.id.terms).setOnClickListener(new SettingsRemoveAdsClickListener(this, 1));
        ActivityHelper.afterCreate(this);
    }
}
