// Stand-in for the maker's event logger (events.tracking.EventLogger): the same tracker under
// another name; logEvent hands on to app.tracking.EventTracker.
package events.tracking;

import app.tracking.EventTracker;

public final class EventLogger {
    private static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return instance;
    }

    public void logEvent(String name) {
        EventTracker.getInstance().trackEvent(name);
    }
}
