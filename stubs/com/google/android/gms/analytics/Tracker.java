// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): hits go
// nowhere; the last hits sent (with the fields set on the tracker) are kept in the list sent.
// a is the advertising-id collection flag.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public static final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public boolean a;
    private final Map<String, String> fields = new HashMap<String, String>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<String, String>(fields);
        all.putAll(hit);
        synchronized (sent) {
            // Only the latest 100 hits are kept; the oldest is removed first.
            if (sent.size() == 100)
                sent.remove(0);
            sent.add(all);
        }
    }
}
