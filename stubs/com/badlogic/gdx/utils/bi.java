// Stand-in for libGDX's StreamUtils (com.badlogic.gdx.utils.bi).
package com.badlogic.gdx.utils;

import java.io.Closeable;

public final class bi {
    /** closeQuietly */
    public static void a(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
