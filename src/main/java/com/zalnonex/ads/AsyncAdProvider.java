/*
 * Wraps another provider so that each call is handed to UiThread.runOrPost as a task rather than
 * run on the caller's thread.
 */
package com.zalnonex.ads;

import android.content.Context;

import app.util.UiThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncAdProvider implements AdProvider {
    AdProvider delegate;

    public AsyncAdProvider(AdProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isReady(Context context) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean available = new AtomicBoolean();
        UiThread.runOrPost(new AvailabilityTask(this, available, context, latch));

        try {
            // Blocks the caller for up to one second waiting for the task to count down the latch.
            // On timeout or interrupt, the result is false, the AtomicBoolean's initial value.
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        return available.get();
    }

    @Override
    public final void show(Context context) {
        // show() returns without waiting for the task.
        UiThread.runOrPost(new ShowAdTask(this, context));
    }
}
