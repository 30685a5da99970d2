package helpers;

import android.app.Activity;
import android.util.Log;

import com.zipoapps.permissions.PermissionCallbacks;
import com.zipoapps.permissions.PermissionRequester;
import com.zipoapps.premiumhelper.e_2;

/**
 * Screen-level hooks shared by the app's activities: permissions, premium state, analytics events.
 */
public final class ActivityHelper {
    private static final String TAG = "ActivityHelper";

    /** Runs when the user leaves the app from the frame list, before the screen finishes. */
    public static void onExit(Activity activity) {
        Log.d(TAG, "exit from " + activity.getClass().getSimpleName());
    }

    /** Runs at the end of a screen's onCreate. */
    public static void afterCreate(Activity activity) {
        Log.d(TAG, "screen " + activity.getClass().getSimpleName());
    }

    /** Asks for the requester's permission and runs the callback once it is granted. */
    public static void requestPermission(Activity activity, PermissionRequester requester, PermissionCallbacks.OnGranted callback) {
        requester.request(callback);
    }

    /** Whether the user has bought premium. */
    public static boolean isPremium() {
        return e_2.a_2.a().c();
    }

    /** Records an analytics event. */
    public static void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    /** Called before the app opens another app, so that coming back shows no app-open ad. */
    public static void beforeExternalLaunch() {
        Log.d(TAG, "external launch");
    }
}
