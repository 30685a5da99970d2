// Stand-in for datatransport's LogEventDropped metric and its reasons.
package clientmetrics;

public class LogEventDropped {
    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
