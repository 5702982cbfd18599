package app.util;

/**
 * The app's one debug flag, set by AppInfo.init from the manifest's debuggable attribute; callers
 * ask for it under three names.
 */
public final class DebugFlags {
    static volatile boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDevMode() {
        return debug;
    }
}
