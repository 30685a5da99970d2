package app.collections;

public final class ExceptionUtils {

    /** Throws an Error at once; returns a RuntimeException as it is and wraps a checked one. */
    public static RuntimeException wrap(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
