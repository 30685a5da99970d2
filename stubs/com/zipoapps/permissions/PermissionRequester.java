// Stand-in for the permissions library's PermissionRequester: holds one runtime permission of an activity,
// asks the system for it and calls back once the user grants it.
package com.zipoapps.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionRequester {
    private static final ArrayList<PermissionRequester> waiting = new ArrayList<>();

    public final Activity activity;
    public final String permission;
    private PermissionCallbacks.OnGranted onGranted;

    public PermissionRequester(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    public boolean isGranted() {
        return PermissionUtils.hasPermission(activity, permission);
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
        activity.requestPermissions(new String[]{permission}, 1);
    }

    /** Hands the system's answer to the requesters of that activity waiting for these permissions. */
    public static void dispatch(Activity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            for (PermissionRequester requester : new ArrayList<>(waiting)) {
                if (requester.activity == activity && requester.permission.equals(permissions[i])) {
                    waiting.remove(requester);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        requester.onGranted.onGranted(requester);
                    }
                }
            }
        }
    }
}
