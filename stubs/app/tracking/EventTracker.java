// Stand-in for the maker's event tracker (app.tracking.EventTracker): events go nowhere; the last
// event names are kept in the list events.
package app.tracking;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public final List<String> events = new ArrayList<String>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void trackEvent(String name) {
        if (events.size() == 100)
            events.remove(0);
        events.add(name);
    }
}
