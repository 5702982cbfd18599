/*
 * Listener that casts each result to Runnable and runs it, so any other result type throws
 * ClassCastException.
 */
package com.zalnonex.libpipes;

import app.util.Listener;

final class BillingCallbackRunnable implements Listener {

    @Override
    public final void onResult(Object result) {
        ((Runnable) result).run();
    }
}
