// Stand-in for Google Mobile Ads' internal rewarded-video factory (com.google.android.gms.internal.yu,
// behind MobileAds.getRewardedVideoAdInstance): a() gives the factory, a(Context) a rewarded ad.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.c.b_2;

public final class yu {
    private static final yu instance = new yu();

    public static yu a() {
        return instance;
    }

    public b_2 a(Context context) {
        return new b_2();
    }
}
