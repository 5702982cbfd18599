// Stand-in for Google Mobile Ads' CustomEventBannerListener
// (com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener); a(), b() and c()
// are the click, open and close callbacks under their shortened names.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * Has no left-application callback, which Mobile Ads' listener declares as onAdLeftApplication.
 */
public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void a();

    void b();

    void c();
}
