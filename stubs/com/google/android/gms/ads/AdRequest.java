// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder
// (com.google.android.gms.ads.AdRequest): there is nothing to request, so keywords are dropped.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /** addKeyword */
        public Builder a(String keyword) {
            return this;
        }

        /** build */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
