/*
 * The banner placeholder view id, taken from the app's R.id.
 */
package com.zalnonex.libpipes;

/** The app's R.id ids under the name its callers use. */
public final class IdKey {
    public static final int ad_placeholder = com.zalnonex.pipes.R.id.ad_placeholder;

    private IdKey() {
    }
}
