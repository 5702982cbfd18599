// Stand-in for Google Mobile Ads' AdRequest.Builder as the rewarded-video load uses it
// (com.google.android.gms.ads.e): a() builds the request.
package com.google.android.gms.ads;

public final class e {
    public d_2 a() {
        return new d_2();
    }
}
