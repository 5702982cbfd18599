// Stand-in for Google Mobile Ads' InAppPurchaseResult (com.google.android.gms.ads.purchase.b_2):
// a() product id, b() result code, c() finishPurchase.
package com.google.android.gms.ads.purchase;

public interface b_2 {
    String a();

    int b();

    void c();
}
