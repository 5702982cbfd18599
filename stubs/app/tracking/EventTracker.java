// Stand-in for the maker's event tracker (app.tracking.EventTracker): events go nowhere.
package app.tracking;

public final class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void trackEvent(String name) {
    }
}
