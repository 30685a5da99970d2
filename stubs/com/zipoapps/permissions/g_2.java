// Stand-in for the permissions library's utility (obfuscated): whether a permission is held.
package com.zipoapps.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public class g_2 {
    public static boolean a(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
