/*
 * Extends the engine's Android application activity and fans its lifecycle callbacks out to two
 * listener groups: session listeners get start, resume, pause, stop and destroy, activity
 * listeners only resume, pause and destroy. On the way up super runs first, on the way down the
 * listeners run first, so listeners see resume after the activity's own and see pause, stop and
 * destroy before it.
 */
package com.zalnonex.core;

import app.util.ActivityListener;
import app.util.LifecycleHost;
import app.util.SessionHost;
import app.util.SessionListener;
import app.util.TrackedActivity;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The engine's activity as the app's views and ad providers see it: it passes its lifecycle steps
 * on to the registered session and activity listeners, and its screen is tracked.
 */
public class GameActivity extends AndroidApplication
        implements SessionHost, LifecycleHost, TrackedActivity {
    /**
     * A set kept in insertion order, so a listener added twice is still called once per step, in
     * the order it was first added.
     */
    private final Set<SessionListener> sessionListeners = new LinkedHashSet<SessionListener>();
    /**
     * A list with no remove method: a listener added twice is called twice, and every listener
     * stays for the activity's life.
     */
    private final List<ActivityListener> activityListeners = new ArrayList<ActivityListener>();

    @Override
    public void addSessionListener(SessionListener listener) {
        sessionListeners.add(listener);
    }

    @Override
    public void removeSessionListener(SessionListener listener) {
        sessionListeners.remove(listener);
    }

    @Override
    public void addLifecycleListener(ActivityListener listener) {
        activityListeners.add(listener);
    }

    @Override
    public boolean skipScreenTracking() {
        // Always false, so this activity's screen is never excluded from tracking.
        return false;
    }

    // Listeners are walked over copies, since a listener may unregister itself while called.
    private List<SessionListener> sessionListeners() {
        return new ArrayList<SessionListener>(sessionListeners);
    }

    private List<ActivityListener> activityListeners() {
        return new ArrayList<ActivityListener>(activityListeners);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (SessionListener listener : sessionListeners()) listener.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SessionListener listener : sessionListeners()) listener.onResume();
        // In every step, session listeners are called before activity listeners.
        for (ActivityListener listener : activityListeners()) listener.onResume();
    }

    @Override
    protected void onPause() {
        for (SessionListener listener : sessionListeners()) listener.onPause();
        for (ActivityListener listener : activityListeners()) listener.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (SessionListener listener : sessionListeners()) listener.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (SessionListener listener : sessionListeners()) listener.onDestroy();
        for (ActivityListener listener : activityListeners()) listener.onDestroy();
        super.onDestroy();
    }
}
