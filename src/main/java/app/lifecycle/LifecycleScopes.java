/*
 * Makes a new coroutine scope on a SupervisorJob, so one failing child does not cancel the others;
 * owner is not read.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * A coroutine scope for a screen's work.
 */
public final class LifecycleScopes {
    public static CoroutineScope of(LifecycleOwner owner) {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    }
}
