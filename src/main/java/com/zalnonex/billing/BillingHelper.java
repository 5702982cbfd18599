/*
 * Wraps an IabHelper: setup starts the store connection, and purchase and consume go to the store
 * with a fresh StoreCallback that turns each answer into an event code. post packs the code and
 * product id into a ListenerCall and hands it to resultPoster, which decides when and where the
 * listener runs. The ready flag, set only by a successful setup, gates purchase; subclasses only
 * supply the product ids.
 */
package com.zalnonex.billing;

import android.app.Activity;

import app.util.Listener;

import com.android.vending.billing.IabHelper;
import com.zalnonex.libpipes.BillingStore;
import com.zalnonex.purchases.Purchase;

import java.util.List;

/**
 * Buys the products of getProductIds() from the store. A paid product that is not permanent
 * (BillingStore.isPermanent) is consumed at once and only then handed to the listener, so it can
 * be bought again; one left paid but unconsumed is consumed and handed over at the next setup. A
 * paid permanent product is handed over unconsumed and stays owned; found owned at setup, it is
 * left as it is, its grant already in the save.
 */
public abstract class BillingHelper {
	static final int REQUEST_CODE = 10001;

	final Activity activity;
	final BillingListener listener;
	final Listener resultPoster;
	/** Null once disposed. */
	public IabHelper helper;
	/**
	 * False until onSetupFinished succeeds; while it is false, every purchase ends in a store
	 * error.
	 */
	boolean ready;

	public BillingHelper(Activity activity, BillingListener listener, String key, Listener resultPoster) {
		this.activity = activity;
		this.listener = listener;
		this.resultPoster = resultPoster;
		helper = new IabHelper(activity, key);
	}

	public abstract List getProductIds();

	public void setup() {
		// When billing isn't supported the store is never contacted, so ready stays false.
		if (listener.isBillingSupported()) {
			helper.startSetup(new StoreCallback(this));
		}
	}

	/**
	 * Starts the store's purchase flow; the listener hears how it ends.
	 */
	public void purchase(String productId) {
		// Called before setup finished, after a failed setup or once the helper is gone, the
		// listener hears onStoreError with no product id.
		if (helper == null || !ready) {
			post(StoreCallback.STORE_ERROR, null);
			return;
		}
		helper.launchPurchaseFlow(activity, productId, REQUEST_CODE, new StoreCallback(this));
	}

	final void consume(String productId) {
		helper.consume(productId, new StoreCallback(this));
	}

	final void post(int event, String productId) {
		resultPoster.onResult(new ListenerCall(listener, event, productId));
	}

	/** The store's answers, turned into listener calls. */
	static final class StoreCallback implements IabHelper.OnSetupFinishedListener,
			IabHelper.OnPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener {
		static final int STORE_ERROR = 0;
		static final int PURCHASE = 1;
		static final int PURCHASE_ERROR = 2;
		static final int CONSUME_ERROR = 3;

		final BillingHelper owner;

		StoreCallback(BillingHelper owner) {
			this.owner = owner;
		}

		@Override
		public void onSetupFinished(boolean success) {
			if (!success) {
				owner.post(STORE_ERROR, null);
				return;
			}
			owner.ready = true;
			// Owned products are checked only after ready is set; each non-permanent one is
			// consumed, and its consume answer posts PURCHASE, handing the earlier payment to the
			// listener.
			for (String productId : owner.helper.queryOwned((List<String>) owner.getProductIds())) {
				if (!BillingStore.isPermanent(productId)) {
					owner.consume(productId);
				}
			}
		}

		@Override
		public void onPurchaseFinished(boolean paid, String productId) {
			if (paid && BillingStore.isPermanent(productId)) {
				owner.post(PURCHASE, productId);
			} else if (paid) {
				owner.consume(productId);
			} else {
				owner.post(PURCHASE_ERROR, productId);
			}
		}

		@Override
		public void onConsumeFinished(boolean success, String productId) {
			// Reached both for a fresh consumable purchase and for one found owned at setup.
			owner.post(success ? PURCHASE : CONSUME_ERROR, productId);
		}
	}

	/** One listener call, run by the result poster. */
	static final class ListenerCall implements Runnable {
		final BillingListener listener;
		final int event;
		final String productId;

		ListenerCall(BillingListener listener, int event, String productId) {
			this.listener = listener;
			this.event = event;
			this.productId = productId;
		}

		@Override
		public void run() {
			// STORE_ERROR and any unknown code both fall to default and call onStoreError.
			switch (event) {
			case StoreCallback.PURCHASE:
				listener.onPurchase(new Purchase(productId));
				break;
			case StoreCallback.PURCHASE_ERROR:
				listener.onPurchaseError();
				break;
			case StoreCallback.CONSUME_ERROR:
				listener.onConsumeError();
				break;
			default:
				listener.onStoreError();
			}
		}
	}
}
