package adbanner;

import java.util.Iterator;

final class CustomDimensionRunnable implements Runnable {
    final AnalyticsTracker tracker;
    final String value;

    CustomDimensionRunnable(AnalyticsTracker tracker, String value) {
        this.tracker = tracker;
        this.value = value;
    }

    /**
     * Sends a hit with the current dimensions. An error while adding them is printed, and the hit
     * still goes out.
     */
    public final void run() {
        com.google.android.gms.analytics.i builder = new com.google.android.gms.analytics.i();
        try {
	        for (Iterator it = tracker.dimensions.iterator(); it.hasNext();) {
	            ResultHolder holder = (ResultHolder) it.next();
	            builder.a(holder.code, holder.name);
	        }
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        // "&cd" stays set on the tracker, so later hits carry this screen name too.
        tracker.tracker.set("&cd", value);
        tracker.tracker.send(builder.a());
    }
}
