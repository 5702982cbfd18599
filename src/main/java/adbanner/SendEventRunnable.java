/*
 * Sends one event hit on the tracker thread, starting from newEventBuilder so the current custom
 * dimensions go with it. It runs after TrackerStartup in queue order, so tracker.tracker is
 * already set.
 */
package adbanner;

final class SendEventRunnable implements Runnable {
    final AnalyticsTracker tracker;
    final String category;
    final String event;
    final String location;
    final long value;

    SendEventRunnable(AnalyticsTracker tracker, String category, String event, String location, long value) {
        this.tracker = tracker;
        this.category = category;
        this.event = event;
        this.location = location;
        this.value = value;
    }

    public final void run() {
        tracker.tracker.send(tracker.newEventBuilder().a(category).b(event).c(location).a(value).a());
    }
}
