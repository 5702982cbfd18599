/*
 * Int constants 0 to 3, held in a class that can't be instantiated.
 */
package com.zalnonex.ads;

/**
 * The rewarded video networks AdProviderFactory chooses between.
 */
public final class ProviderType {
    public static final int CHARTBOOST = 0;
    public static final int UNITY = 1;
    public static final int ADMOB = 2;
    public static final int NONE = 3;

    private ProviderType() {
    }
}
