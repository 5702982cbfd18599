// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize), made from a width and
// height in dp, which nothing here reads; g is the smart banner (full width, automatic height).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
