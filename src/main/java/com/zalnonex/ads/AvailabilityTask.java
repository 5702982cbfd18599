/*
 * Task posted by AsyncAdProvider.isReady: it asks the wrapped provider, stores the answer in the
 * shared AtomicBoolean, then releases the waiting caller.
 */
package com.zalnonex.ads;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

final class AvailabilityTask implements Runnable {
    final AsyncAdProvider owner;
    final AtomicBoolean result;
    final Context context;
    final CountDownLatch doneLatch;
    AvailabilityTask(AsyncAdProvider owner, AtomicBoolean result, Context context, CountDownLatch doneLatch) {
        this.owner = owner;
        this.result = result;
        this.context = context;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        result.set(owner.delegate.isReady(context));
        // Counting down after the set means a caller woken by the latch sees the answer. If
        // isReady throws, the latch is never released and the caller waits out its timeout.
        doneLatch.countDown();
    }
}
