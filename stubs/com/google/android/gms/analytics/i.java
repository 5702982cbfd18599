// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (com.google.android.gms.analytics.i):
// a(int,String) custom dimension, a() build.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class i {
    private final Map<String, String> hit = new HashMap<String, String>();

    public i() {
        hit.put("&t", "screenview");
    }

    public i a(int index, String dimension) {
        hit.put("&cd" + index, dimension);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
