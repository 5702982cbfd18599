/*
 * Contract for an ad source: ask whether it is ready, then show it in a context.
 */
package com.zalnonex.ads;

import android.content.Context;

public interface AdProvider {
    void show(Context context);

    boolean isReady(Context context);
}
