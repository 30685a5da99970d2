package app.coroutines.core;

/**
 * Receives the result of a suspended computation when it is ready.
 */
public interface ResumeCallback<T> {

    void resumeWith(Object result);
}
