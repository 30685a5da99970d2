// Stand-in for androidx.activity.result.ActivityResultRegistry: the callbacks registered by key and the results
// waiting for them.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    public final Map<Integer, String> mRcToKey = new HashMap<>();
    /** keys launched and waiting for a result */
    public final ArrayList<String> mLaunchedKeys = new ArrayList<>();
    public final Map<String, CallbackAndContract> mKeyToCallback = new HashMap<>();
    /** results kept until a callback is registered */
    public final Map<String, Object> mParsedPendingResults = new HashMap<>();
    /** raw results kept until a callback is registered */
    public final Bundle mPendingResults = new Bundle();

    /** Delivers (resultCode, data) for requestCode to its callback, or keeps it as a pending result. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = mRcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackAndContract holder = mKeyToCallback.get(key);
        if (holder != null && holder.mCallback != null && mLaunchedKeys.remove(key)) {
            holder.mCallback.onActivityResult(data);
        } else {
            mParsedPendingResults.remove(key);
            mPendingResults.putParcelable(key, data);
        }
        return true;
    }

    /** The callback registered under one key. */
    public static class CallbackAndContract {
        public ActivityResultCallback<Object> mCallback;

        public CallbackAndContract(ActivityResultCallback<Object> callback) {
            this.mCallback = callback;
        }
    }
}
