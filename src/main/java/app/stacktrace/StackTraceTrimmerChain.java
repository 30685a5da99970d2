/*
 * Applies the given trimmers in order until a trace fits within 1024 frames, then falls back to
 * head-and-tail trimming if it still does not fit.
 */
package app.stacktrace;

public class StackTraceTrimmerChain implements StackTraceTrimmer {
    public final StackTraceHeadTailTrimmer fallback = new StackTraceHeadTailTrimmer();
    public final StackTraceTrimmer[] trimmers;

    public StackTraceTrimmerChain(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= StackTraceHeadTailTrimmer.DEFAULT_MAX_DEPTH) {
            return stackTrace;
        }

        StackTraceElement[] result = stackTrace;

        for (StackTraceTrimmer trimmer : trimmers) {
            // The loop stops as soon as one trimmer brings the trace within the limit, so later
            // trimmers never see it.
            if (result.length <= StackTraceHeadTailTrimmer.DEFAULT_MAX_DEPTH) {
                break;
            }

            result = trimmer.trim(result);
        }

        // The fallback caps the result at 1024 frames even when no trimmer shortened it, or when
        // none were given.
        return result.length > StackTraceHeadTailTrimmer.DEFAULT_MAX_DEPTH
                ? fallback.trim(result)
                : result;
    }
}
