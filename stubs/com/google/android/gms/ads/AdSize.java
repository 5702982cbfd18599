// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize): a width and height in
// dp; g is the smart banner (full width, automatic height).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize(-1, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
