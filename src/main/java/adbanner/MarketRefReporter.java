/*
 * Referrer callback that sends a market_ref/received event, labelled with the stored referrer and
 * valued at the milliseconds elapsed since the tracker was created.
 */
package adbanner;

import android.os.SystemClock;

import app.util.ReferrerReceiver;

final class MarketRefReporter implements Runnable {
    final AnalyticsTracker tracker;

    MarketRefReporter(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public final void run() {
        tracker.sendEvent("market_ref", "received", ReferrerReceiver.getStoredReferrer(tracker.context), SystemClock.elapsedRealtime() - tracker.startTime);
    }
}
