/*
 * Reacts to lifecycle events from any LifecycleOwner it is registered with; the create, start,
 * resume, pause and stop callbacks do nothing, and only destroy has an effect.
 */
package com.briralix.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Observe app lifecycle events
public final class AdmobOpenAds$lifecycleObserver$1 implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Throwing null raises a NullPointerException, so each destroy callback ends with that
        // exception instead of returning.
        throw null;
    }
}
