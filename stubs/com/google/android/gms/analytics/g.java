// Stand-in for Google Analytics' HitBuilders.EventBuilder (com.google.android.gms.analytics.g):
// a(int,String) custom dimension, a/b/c(String) category/action/label, a(long) value, a() build.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class g {
    private final Map<String, String> hit = new HashMap<String, String>();

    public g() {
        hit.put("&t", "event");
    }

    public g a(int index, String dimension) {
        hit.put("&cd" + index, dimension);
        return this;
    }

    public g a(String category) {
        hit.put("&ec", category);
        return this;
    }

    public g b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public g c(String label) {
        hit.put("&el", label);
        return this;
    }

    public g a(long value) {
        hit.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
