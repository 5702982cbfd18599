/*
 * Three native ad layout ids, one per ad size, taken from the app's R.layout so callers can pick a
 * layout by size.
 */
package com.zalnonex.libpipes;

/** The app's R.layout ids under the name its callers use. */
public final class LayoutKey {
    public static final int native_ad_300x150 = com.zalnonex.pipes.R.layout.native_ad_300x150;
    public static final int native_ad_300x75 = com.zalnonex.pipes.R.layout.native_ad_300x75;
    public static final int native_ad_320x100 = com.zalnonex.pipes.R.layout.native_ad_320x100;

    private LayoutKey() {
    }
}
