/*
 * Two drawable ids, the launcher and notification icons, held on a class that cannot be
 * instantiated.
 */
package com.zalnonex.libpipes;

/** The app's R.drawable ids under the name its callers use. */
public final class DrawableKey {
    public static final int ic_launcher = com.zalnonex.pipes.R.drawable.ic_launcher;
    public static final int ic_notification = com.zalnonex.pipes.R.drawable.ic_notification;

    private DrawableKey() {
    }
}
