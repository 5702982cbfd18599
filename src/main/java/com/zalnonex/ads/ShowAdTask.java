/*
 * Task posted by AsyncAdProvider.show that calls show on the wrapped provider with the saved
 * context.
 */
package com.zalnonex.ads;

import android.content.Context;

final class ShowAdTask implements Runnable {
    final AsyncAdProvider owner;
    final Context context;
    ShowAdTask(AsyncAdProvider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        owner.delegate.show(context);
    }
}
