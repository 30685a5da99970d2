// Stand-in for the premium helper's main-thread dispatcher (Dispatchers.Main needs kotlinx-coroutines-android).
package dispatchers;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class DispatcherHolder {
    public static final CoroutineDispatcher dispatcher =
            ExecutorsKt.from(new Handler(Looper.getMainLooper())::post);
}
