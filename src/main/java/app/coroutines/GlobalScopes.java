package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher for disk and network work.
 */
public final class GlobalScopes {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
}
