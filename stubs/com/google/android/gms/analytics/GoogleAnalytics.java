// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics.GoogleAnalytics):
// one instance per process that makes trackers. d.c().b() is the logger set-up the project calls;
// it has nothing to set here.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public final Internal d = new Internal();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        // The tracking id is dropped here, so hits carry no &tid field. Analytics' trackers set
        // that field from the id.
        return new Tracker();
    }

    public static final class Internal {
        public Internal c() {
            return this;
        }

        public void b() {
        }
    }
}
