// Stand-in for Dexter: asks the system for one runtime permission and tells the listener whether the user
// granted it; a request made while another of the same activity is waiting goes to the error listener.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

public final class Dexter {
    /** The request waiting for the user's answer. */
    private static Dexter ongoing;

    private final Activity activity;
    private String permission;
    private PermissionListener listener;
    private PermissionRequestErrorListener errorListener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public Dexter withListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public Dexter withErrorListener(PermissionRequestErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public void check() {
        if (ongoing != null && ongoing.activity == activity) {
            errorListener.onError(DexterError.REQUEST_ONGOING);
        } else if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(new PermissionGrantedResponse(permission));
        } else {
            ongoing = this;
            activity.requestPermissions(new String[]{permission}, 2);
        }
    }

    /** Hands the system's answer to the activity's waiting request (no answer counts as a denial). */
    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        Dexter request = ongoing;
        if (request == null || request.activity != activity) {
            return;
        }
        ongoing = null;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(request.permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                request.listener.onPermissionGranted(new PermissionGrantedResponse(request.permission));
                return;
            }
        }
        request.listener.onPermissionDenied(new PermissionDeniedResponse(request.permission));
    }
}
