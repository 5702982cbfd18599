// Stand-in for Google Mobile Ads' RewardedVideoAd (com.google.android.gms.ads.c.b_2): a load is
// ready at once; showing reports the video opened, started, rewarded and closed,
// and uses the loaded ad up. c() resume, d() pause and e() destroy have nothing to do.
package com.google.android.gms.ads.c;

import com.google.android.gms.ads.d_2;

public final class b_2 {
    private c listener;
    private boolean loaded;

    public void a(c listener) {
        this.listener = listener;
    }

    /**
     * The loaded callback runs inside this call. Mobile Ads reports loads later, asynchronously.
     */
    public void a(String adUnitId, d_2 request) {
        loaded = true;
        if (listener != null)
            listener.a();
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
            listener.a(new a_2());
            listener.d();
        }
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
