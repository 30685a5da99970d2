// Stand-in for the permissions library's PermissionRequester: holds one runtime permission of an activity,
// asks the system for it and calls back once the user grants it.
package com.zipoapps.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionRequester {
    private static final ArrayList<PermissionRequester> waiting = new ArrayList<>();

    public final Activity c;
    public final String e;
    private PermissionCallbacks.OnGranted onGranted;

    public PermissionRequester(Activity activity, String permission) {
        this.c = activity;
        this.e = permission;
    }

    public boolean isGranted() {
        return g_2.a(c, e);
    }

    /** Calls back at once when the permission is held, else asks for it and calls back on a grant. */
    public void request(PermissionCallbacks.OnGranted callback) {
        if (isGranted()) {
            callback.onGranted(this);
            return;
        }
        onGranted = callback;
        waiting.remove(this);
        waiting.add(this);
        c.requestPermissions(new String[]{e}, 1);
    }

    /** Hands the system's answer to the requesters of that activity waiting for these permissions. */
    public static void dispatch(Activity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            for (PermissionRequester requester : new ArrayList<>(waiting)) {
                if (requester.c == activity && requester.e.equals(permissions[i])) {
                    waiting.remove(requester);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        requester.onGranted.onGranted(requester);
                    }
                }
            }
        }
    }
}
