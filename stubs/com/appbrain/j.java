// Stand-in for AppBrain's AppBrain class (com.appbrain.j): b() gives the remote settings, which
// answer the default they are given; a(context) starts the SDK, which has nothing to start here; c() is called after an in-app purchase and has nothing to do.
package com.appbrain;

public final class j {
    private static final Settings settings = new Settings();

    public static Settings b() {
        return settings;
    }

    public static void a(android.content.Context context) {
    }

    public static void c() {
    }

    public static final class Settings {
        public String a(String key, String defaultValue) {
            return defaultValue;
        }
    }
}
