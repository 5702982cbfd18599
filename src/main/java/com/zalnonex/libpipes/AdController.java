/*
 * Package-private callback pair; update carries whether ads show and a time in milliseconds.
 */
package com.zalnonex.libpipes;

/** Told when the saved progress changes whether ads show. */
interface AdController {
    void update(boolean adsEnabled, long firstSeenMillis);

    void disableAds();
}
