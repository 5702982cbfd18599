// Stand-in for Google Mobile Ads' request for rewarded videos (com.google.android.gms.ads.d_2):
// carries nothing.
package com.google.android.gms.ads;

public final class d_2 {
}
