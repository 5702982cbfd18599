/*
 * Billing helper for the game's five in-app products. It passes the activity, the purchase
 * listener, the iab_id string and a BillingCallbackRunnable to the base helper, then calls setup()
 * after the listener field is set.
 */
package com.zalnonex.libpipes;

import android.app.Activity;

import com.zalnonex.billing.BillingHelper;

import java.util.Arrays;
import java.util.List;

public final class BillingStore extends BillingHelper {
    /**
     * getProductIds returns the ids in this order, and PurchaseListener.grantProduct matches the
     * same five ids.
     */
    static final List PRODUCT_IDS = Arrays.asList("5_hints", "10_hints", "20_hints", "no_ads", "super_pack");
    final PurchaseListener listener;

    public BillingStore(Activity activity, PurchaseListener listener) {
        super(activity, listener, activity.getString(StringKey.iab_id), new BillingCallbackRunnable());
        this.listener = listener;
        this.setup();
    }

    @Override
    public final List getProductIds() {
        return PRODUCT_IDS;
    }

    /**
     * True only for "no_ads" and "super_pack"; the hint packs and null all give false.
     */
    public static boolean isPermanent(String productId) {
        return "no_ads".equals(productId) || "super_pack".equals(productId);
    }
}
