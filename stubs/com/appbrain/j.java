// Stand-in for AppBrain's AppBrain class (com.appbrain.j): b() gives the remote settings, which
// answer the default they are given unless a test's own call has set a value; a(context) starts the SDK, which has nothing to start here; c() is called after an in-app purchase and has nothing to do.
package com.appbrain;

import java.util.HashMap;
import java.util.Map;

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
        private final Map<String, String> values = new HashMap<String, String>();

        public synchronized String a(String key, String defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }

        /** Only a test's own call sets a value; null takes it away again. */
        public synchronized void set(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }
}
