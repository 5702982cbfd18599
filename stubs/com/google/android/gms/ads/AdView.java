// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads.AdView): a plain empty banner
// view. The banner counts as loaded at once; a() resume, b() pause and c() destroy only note the
// state.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * A second call just overwrites the value here. Mobile Ads' AdView throws
     * IllegalStateException when the ad unit ID or the ad size is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
    }

    public void a() {
        paused = false;
    }

    public void b() {
        paused = true;
    }

    public void c() {
        destroyed = true;
    }
}
