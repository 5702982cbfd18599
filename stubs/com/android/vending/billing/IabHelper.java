// Stand-in for Google Play In-app Billing v3 (the Play Store's billing service, reached through the
// IabHelper client apps carried). There is no store here: setup succeeds, nothing is owned and a
// purchase flow ends without payment. Only a test's own call to pay(sku) makes the next flow for
// that product end paid; what it paid for stays owned until consumed, for the process, as the
// store keeps it for the account across the app's starts.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    public interface OnSetupFinishedListener {
        void onSetupFinished(boolean success);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(boolean paid, String sku);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(boolean success, String sku);
    }

    private static final Set<String> paidByTest = new HashSet<>();

    /** For tests only: the next purchase flow for sku ends paid. */
    public static void pay(String sku) {
        paidByTest.add(sku);
    }

    private static final Set<String> owned = new HashSet<>();

    public IabHelper(Context context, String publicKey) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        // Reports success at once; the sample IabHelper binds the billing service first and can
        // report failure.
        listener.onSetupFinished(true);
    }

    /** The skus among these that are paid and not yet consumed. */
    public List<String> queryOwned(List<String> skus) {
        List<String> result = new ArrayList<>();
        for (String sku : skus) {
            if (owned.contains(sku)) {
                result.add(sku);
            }
        }
        return result;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        boolean paid = paidByTest.remove(sku);
        if (paid) {
            owned.add(sku);
        }
        // Runs before launchPurchaseFlow returns; the sample IabHelper starts the store's screen
        // and reports from handleActivityResult.
        listener.onPurchaseFinished(paid, sku);
    }

    public void consume(String sku, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(owned.remove(sku), sku);
    }

    /** No flow here waits for an activity result, so none is handled. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
