/*
 * Runs once per process in onCreate: sets up app info and crash reporting, then schedules
 * notifications; the ad SDK starts later, on demand, through initAdSdk.
 */
package com.zalnonex.libpipes;

import android.app.Application;

import app.util.AppInfo;
import app.util.CrashReporter;

/** The app's start: app info, crash reports, re-engagement notifications, the ad SDK. */
public class PipesApplication extends Application {
    private boolean adSdkStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.init(this);
        CrashReporter.install(this);
        // The scheduler must exist before MainActivity's first onPause reads it.
        PipesReengagements.scheduleNotifications(this);
    }

    /** Starts the ad SDK once; MainActivity asks on every banner decision. */
    final void initAdSdk() {
        // The flag is set before the SDK call, so every later call returns at once.
        if (!adSdkStarted) {
            adSdkStarted = true;
            com.appbrain.j.a(this);
        }
    }
}
