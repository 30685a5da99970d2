/*
 * Caps a stack trace at maxDepth frames by keeping frames from its start and its end and dropping
 * the middle.
 */
package app.stacktrace;

public class StackTraceHeadTailTrimmer implements StackTraceTrimmer {
    public static final int DEFAULT_MAX_DEPTH = 1024;

    public final int maxDepth;

    public StackTraceHeadTailTrimmer() {
        this.maxDepth = DEFAULT_MAX_DEPTH;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // A trace within the limit is returned as the same array, not a copy.
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }

        int tailStart = maxDepth / 2;
        // With maxDepth 1024, the first 512 and the last 512 frames are kept. For an odd depth
        // such as 5, the head gets 3 frames and the tail 2.
        int headEnd = maxDepth - tailStart;

        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];

        System.arraycopy(stackTrace, 0, trimmed, 0, headEnd);
        System.arraycopy(stackTrace, stackTrace.length - tailStart, trimmed, headEnd, tailStart);

        return trimmed;
    }
}
