/*
 * First task on the tracker thread: it loads dimensions, registers refreshDimensions with Config,
 * creates the Tracker for analyticsId, and posts a ReferrerTracker to run 30 seconds later.
 */
package adbanner;

import app.util.Config;

import com.google.android.gms.analytics.GoogleAnalytics;

final class TrackerStartup implements Runnable {
    final AnalyticsTracker tracker;

    TrackerStartup(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public final void run() {
    	AnalyticsTracker t = this.tracker;
        t.loadDimensions();
        Config.addListener(t.refreshDimensions);
        
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(t.context);
        analytics.d.c().b();
        t.tracker = analytics.newTracker(t.analyticsId);
        t.tracker.a = true;

        t.handler.postDelayed(new ReferrerTracker(t), 30000L);
    }
}
