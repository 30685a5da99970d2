// Stand-in for AndroidX's activity-result registry entry (obfuscated): the callback registered under one key.
package e;

import androidx.activity.result.ActivityResultCallback;

public class e_2 {
    public static class a_2 {
        public ActivityResultCallback<Object> a;

        public a_2(ActivityResultCallback<Object> callback) {
            this.a = callback;
        }
    }
}
