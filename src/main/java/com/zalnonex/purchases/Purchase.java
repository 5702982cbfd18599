/*
 * Holds one product id, set once; null is kept as given.
 */
package com.zalnonex.purchases;

/**
 * A product the store has been paid for.
 */
public final class Purchase {
	public final String productId;

	public Purchase(String productId) {
		this.productId = productId;
	}
}
