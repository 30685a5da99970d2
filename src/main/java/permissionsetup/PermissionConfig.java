package permissionsetup;

import android.Manifest;
import android.os.Build;

/**
 * The permission the app needs to read the gallery on this Android version.
 */
public final class PermissionConfig {
    public static String requiredPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Permission to save pictures: Android 13 and later grant no storage writes, and the app's own pictures need only its gallery access. */
    public static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
