// Stand-in for datatransport's TransportScheduleCallback: null means scheduled.
package transport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
