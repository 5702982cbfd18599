/*
 * Reacts to billing results for the game. Each error shows a short toast with its own message
 * string. A completed purchase is logged with analytics, passed to one further call and logged as
 * an "iap" event, and then grantProduct applies its reward to the saved progress, asks for a save
 * and shows a completion toast. isBillingSupported always returns true.
 */
package com.zalnonex.libpipes;

import android.app.Activity;
import android.widget.Toast;

import com.zalnonex.billing.BillingListener;
import com.zalnonex.purchases.Purchase;

public final class PurchaseListener implements BillingListener {
    private final Activity activity;
    private final SaveManager gameState;
    private final AdController adController;

    PurchaseListener(Activity activity, SaveManager gameState, AdController adController) {
        this.activity = activity;
        this.gameState = gameState;
        this.adController = adController;
    }

    @Override
    public final void onStoreError() {
        Toast.makeText(this.activity, StringKey.billing_error_store, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPurchase(Purchase purchase) {
        String productId = purchase.productId;
        adbanner.Analytics.trackEvent("iap", "purchase", productId, 1L);
        com.appbrain.j.c();
        events.tracking.EventLogger.getInstance().logEvent("iap");
        grantProduct(productId);
    }

    /**
     * The hint packs add 5, 10 or 20 lives. no_ads hides ads in progress and disables the ad
     * controller, and super_pack does the same and also adds 25 lives. An unknown id grants
     * nothing but still requests a save and shows the completion toast.
     */
    public final void grantProduct(String productId) {
        if (productId.equals("5_hints")) {
            gameState.progress.addLives(5);
        } else if (productId.equals("10_hints")) {
            gameState.progress.addLives(10);
        } else if (productId.equals("20_hints")) {
            gameState.progress.addLives(20);
        } else if (productId.equals("no_ads")) {
            gameState.progress.hideAds();
            adController.disableAds();
        } else if (productId.equals("super_pack")) {
            gameState.progress.addLives(25);
            gameState.progress.hideAds();
            adController.disableAds();
        }
        gameState.requestSave();
        Toast.makeText(activity, StringKey.billing_purchase_completed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPurchaseError() {
        Toast.makeText(activity, StringKey.billing_error_purchase, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConsumeError() {
        Toast.makeText(activity, StringKey.billing_error_consume, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean isBillingSupported() {
        return true;
    }
}
