// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder
// (com.google.android.gms.ads.AdRequest): the request only carries its keywords.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    public final Set<String> keywords;

    AdRequest(Set<String> keywords) {
        this.keywords = keywords;
    }

    public static final class Builder {
        private final Set<String> keywords = new HashSet<String>();

        /** addKeyword */
        public Builder a(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /** build */
        public AdRequest a() {
            return new AdRequest(new HashSet<String>(keywords));
        }
    }
}
