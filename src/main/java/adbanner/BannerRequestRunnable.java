/*
 * Posted by AdAdaptProvider to its handler, it asks the reflectively created loader for a banner,
 * passing the provider's extra string as the server parameter, AdSize.g, and null request and
 * extras. A BannerListener bound to this runnable writes the result and counts down the latch.
 */
package adbanner;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;

final class BannerRequestRunnable implements Runnable {
	final AdAdaptProvider owner;
	final CustomEventBanner loader;
	final Activity activity;
	final CountDownLatch latch;
	final AdInstance[] results;
	
	BannerRequestRunnable(AdAdaptProvider owner, CustomEventBanner loader, Activity activity, CountDownLatch latch, AdInstance[] results) {
		this.owner = owner;
		this.loader = loader;
		this.activity = activity;
		this.latch = latch;
		this.results = results;
	}
	public final void run() {
        loader.requestBannerAd(activity, new BannerListener(this), owner.extra, AdSize.g, null, null);
    }
}
