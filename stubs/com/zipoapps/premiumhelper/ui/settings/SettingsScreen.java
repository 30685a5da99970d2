// Stand-in for the premium helper's settings screen: its config and the delete-account launcher.
package com.zipoapps.premiumhelper.ui.settings;

import androidx.activity.result.ActivityResultLauncher;

public class SettingsScreen {
    public Config config;
    public ActivityResultLauncher<String> deleteAccountLauncher;

    public static class Config {
        public String deleteAccountUrl;
    }
}
