// Stand-in for Chartboost's Chartboost (com.chartboost.sdk.Chartboost): no interstitial is ever
// open, so the back press is not consumed.
package com.chartboost.sdk;

public final class Chartboost {
    public static boolean onBackPressed() {
        return false;
    }
}
