/*
 * Pairs a tracker with a screen name. When run, it builds a hit from the tracker's custom
 * dimensions, sets the screen name on the tracker and sends the hit.
 */
package adbanner;

import java.util.Iterator;

final class SendScreenViewRunnable implements Runnable {
    final AnalyticsTracker tracker;
    final String screenName;

    SendScreenViewRunnable(AnalyticsTracker tracker, String screenName) {
        this.tracker = tracker;
        this.screenName = screenName;
    }

    /**
     * Sends a hit with the current dimensions. An error while adding them is printed, and the hit
     * still goes out.
     */
    public final void run() {
        com.google.android.gms.analytics.i builder = new com.google.android.gms.analytics.i();
        try {
	        // Any throw ends the loop early. Dimensions added before it stay in the hit, because
	        // the send happens after the catch.
	        for (Iterator it = tracker.dimensions.iterator(); it.hasNext();) {
	            CustomDimension dimension = (CustomDimension) it.next();
	            builder.a(dimension.index, dimension.value);
	        }
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        // "&cd" stays set on the tracker, so later hits carry this screen name too.
        tracker.tracker.set("&cd", screenName);
        tracker.tracker.send(builder.a());
    }
}
