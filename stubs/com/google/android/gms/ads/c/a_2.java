// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.c.a_2).
package com.google.android.gms.ads.c;

/**
 * Has no type or amount, unlike RewardItem's getType and getAmount.
 */
public final class a_2 {
}
