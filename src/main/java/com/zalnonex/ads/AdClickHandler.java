/*
 * Captures what a click needs at construction and does the work in run, so the click can be posted
 * and handled later.
 */
package com.zalnonex.ads;

import android.app.Activity;

import app.util.PackageHelper;

/**
 * Opens the promoted app's store page, with the ad slot's name as the referrer campaign.
 */
public final class AdClickHandler implements Runnable {
    final Activity activity;
    final AdEntry entry;
    final String campaign;

    public AdClickHandler(AdPlacement placement, Activity activity, AdEntry entry, AdItem item, String selfPackage, String campaign) {
        this.activity = activity;
        this.entry = entry;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        // Reads entry.packageName when run, and uses the stored activity as the context for
        // opening the store page.
        PackageHelper.openMarket(activity, entry.packageName, campaign);
    }
}
