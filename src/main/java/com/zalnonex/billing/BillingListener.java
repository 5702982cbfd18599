/*
 * Callbacks run through the helper's result poster; isBillingSupported is instead asked directly
 * by setup, before the store is contacted.
 */
package com.zalnonex.billing;

import com.zalnonex.purchases.Purchase;

/**
 * Told about the store's answers. Each call arrives through the helper's result poster.
 */
public interface BillingListener {
	void onStoreError();

	void onPurchase(Purchase purchase);

	void onPurchaseError();

	void onConsumeError();

	boolean isBillingSupported();
}
