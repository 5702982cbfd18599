/*
 * Null-object provider: it is never ready and showing does nothing. AdProviderFactory returns it
 * when no video provider is chosen.
 */
package com.zalnonex.ads;

import android.content.Context;

public final class NoAdProvider implements AdProvider {
    @Override
    public final void show(Context context) {
    }

    @Override
    public final boolean isReady(Context context) {
        return false;
    }
}
