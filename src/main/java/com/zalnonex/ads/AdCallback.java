/*
 * Single callback a provider runs when a rewarded ad finishes.
 */
package com.zalnonex.ads;

public interface AdCallback {
    void onFinished();
}
