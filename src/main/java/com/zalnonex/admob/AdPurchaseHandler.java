/*
 * The two methods named a are overloads, told apart by their parameter types.
 */
package com.zalnonex.admob;

/** The host of AdMob in-app purchase ads: its billing key, the result, and which SKUs it accepts. */
public interface AdPurchaseHandler {
    String getIabId();

    void a(com.google.android.gms.ads.purchase.b_2 result);

    boolean a(String sku);
}
