package app.coroutines.impl;

import app.coroutines.core.ResumeCallback;

/**
 * Saved frame of a suspended function; resuming it runs the function on, and a finished value goes
 * on to the frame waiting for it.
 */
public abstract class ContinuationStep implements ResumeCallback<Object> {
    /** Returned by a function that has suspended and will be resumed later. */
    public static final Object SUSPENDED = new Object();

    public final ResumeCallback<Object> completion;

    public ContinuationStep(ResumeCallback<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * Walks up the chain of waiting frames in a loop, so finishing deep nesting does not grow the
     * thread stack.
     */
    @Override
    public void resumeWith(Object result) {
        ContinuationStep step = this;
        while (true) {
            result = step.invokeSuspend(result);
            if (result == SUSPENDED) {
                return;
            }
            if (!(step.completion instanceof ContinuationStep)) {
                step.completion.resumeWith(result);
                return;
            }
            step = (ContinuationStep) step.completion;
        }
    }
}
