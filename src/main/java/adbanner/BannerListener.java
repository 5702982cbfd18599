/*
 * Receives the custom event's outcome for one BannerRequestRunnable: a loaded view is stored in
 * the request's result slot, and either outcome releases the latch that
 * AdAdaptProvider.createInstance waits on.
 */
package adbanner;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

final class BannerListener implements CustomEventBannerListener {

	final BannerRequestRunnable request;
	
	BannerListener(BannerRequestRunnable request) {
		this.request = request;
	}
	@Override
	public final void a() {
		
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		request.latch.countDown();
	}

	@Override
	public final void onAdLoaded(View view) {
		request.results[0] = new ViewAdInstance(this, view);
		request.latch.countDown();
	}

	@Override
	public final void b() {
		
	}

	@Override
	public final void c() {
		
	}
}
