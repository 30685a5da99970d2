/*
 * Takes a stack trace and returns the frames to keep in its place.
 */
package app.stacktrace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stacktrace);
}
