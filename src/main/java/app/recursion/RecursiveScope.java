package app.recursion;

import app.coroutines.core.ResumeCallback;
import app.coroutines.impl.ContinuationStep;

/**
 * Runs a recursive function with its waiting frames on the heap instead of the thread stack.
 */
public abstract class RecursiveScope implements ResumeCallback<Object> {
    private ResumeCallback<Object> waiting;
    private Object result;

    /**
     * One call of the function: returns its value, or SUSPENDED after asking callRecursive for a
     * nested one.
     */
    protected abstract Object invoke(ResumeCallback<Object> cont);

    /**
     * Asks for a nested call; its value is handed to cont later, so this returns SUSPENDED.
     */
    @SuppressWarnings("unchecked")
    public Object callRecursive(ResumeCallback<?> cont) {
        waiting = (ResumeCallback<Object>) cont;
        return ContinuationStep.SUSPENDED;
    }

    /** Receives the value of the outermost call. */
    @Override
    public void resumeWith(Object result) {
        waiting = null;
        this.result = result;
    }

    /** Runs the outermost call to the end and returns its value. */
    public Object run() {
        waiting = this;
        while (waiting != null) {
            ResumeCallback<Object> cont = waiting;
            Object value = invoke(cont);
            if (value != ContinuationStep.SUSPENDED) {
                cont.resumeWith(value);
            }
        }
        return result;
    }
}
