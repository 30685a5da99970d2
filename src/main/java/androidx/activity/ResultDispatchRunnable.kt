/*
 * Runnable that either hands a synchronous contract result to the callback registered for a
 * request code, or records a file path on a task list. The constructor used decides which branch
 * run() takes. The registry branch reads and updates the registry's key, callback and
 * pending-result maps directly.
 */
package androidx.activity

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The constructor fixes kind: 0 for the ActivityResultRegistry form and 1 for the N8.b_2 form.
 */
class ResultDispatchRunnable : Runnable {
    val owner: Any
    val payload: Any?
    val requestCode: Int
    val kind: Int

    constructor(owner: N8.b_2, payload: String, requestCode: Int) {
        this.kind = 1
        this.owner = owner
        this.payload = payload
        this.requestCode = requestCode
    }

    constructor(owner: ActivityResultRegistry, requestCode: Int, payload: ActivityResultContract.SynchronousResult) {
        this.kind = 0
        this.owner = owner
        this.requestCode = requestCode
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val registry = owner as ActivityResultRegistry
                val input = payload as ActivityResultContract.SynchronousResult
                val result = input.value
                // A request code with no key mapping is dropped: nothing is stored or delivered.
                val key = registry.mRcToKey.get(requestCode)
                if (key != null) {
                    val launcher = registry.mKeyToCallback.get(key)
                    if (launcher == null || launcher.mCallback == null) {
                        // With no callback, the parsed value is parked under the key and any raw
                        // pending result for that key is removed.
                        registry.mPendingResults.remove(key)
                        registry.mParsedPendingResults[key] = result
                        return
                    }
                    val callback = launcher.mCallback
                    // The result is delivered only when key was still launched. The remove means it is
                    // delivered at most once.
                    if (registry.mLaunchedKeys.remove(key)) {
                        callback.onActivityResult(result)
                    }
                }
            }
            else -> {
                val task = owner as N8.b_2
                val poolPath = payload as String
                // The path is added only when B0.f_2.u accepts it. Any exception or
                // OutOfMemoryError is reported to Crashlytics and swallowed, so run() itself does
                // not throw from this branch.
                try {
                    if (B0.f_2.u(poolPath)) {
                        task.f.add(N8.a_2(requestCode, poolPath))
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: OutOfMemoryError) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
