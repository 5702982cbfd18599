/*
 * Volatile, so a value written by init is visible to readers on other threads.
 */
package app.util;

/**
 * The app's one debug flag, set by AppInfo.init from the manifest's debuggable attribute.
 */
public final class DebugFlags {
    static volatile boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
