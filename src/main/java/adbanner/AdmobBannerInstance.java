/*
 * Builds an AdView for the MediationProvider's ad unit and starts loading it each time getView is
 * called. A fixed width and height are converted from pixels with Density.pxToDp; if either is
 * zero or less, the predefined AdSize.g is used instead. Keywords currently held by KeywordStore
 * are added to the request. Each lifecycle method acts only on an AdView and ignores any other
 * view.
 */
package adbanner;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Set;

import app.util.Density;

final class AdmobBannerInstance implements AdInstance {
	final MediationProvider provider;
	final AdDimensions size;
	final Activity activity;
	
	AdmobBannerInstance(MediationProvider provider, Activity activity, AdDimensions size) {
		this.provider = provider;
		this.activity = activity;
		this.size = size;
	}
	
	@Override
	public final View getView() {
		AdView adView = new AdView(activity);
		adView.setAdUnitId(provider.adUnitId);
		
		// A size of 320x50 px becomes AdSize(pxToDp(320), pxToDp(50)); 0x50 or a negative layout
		// value takes the fallback.
		if(size.width > 0 && size.height > 0) {
			adView.setAdSize(new AdSize(Density.pxToDp(size.width), Density.pxToDp(size.height)));
		} else {
			adView.setAdSize(AdSize.g);
		}
		
		KeywordStore keywords = KeywordStore.getInstance();
		AdRequest.Builder builder = new AdRequest.Builder();
		Set<String> current = (Set<String>) keywords.current.get();
		if(current != null && current.size() > 0) {
			for(String keyword : current) {
				builder.a(keyword);
			}
		}
		adView.loadAd(builder.a());
		return adView;
	}

	@Override
	public final void resume(View view) {
		if(view instanceof AdView) {
			AdView adView = (AdView)view;
			adView.a();
		}
	}

	@Override
	public final void pause(View view) {
		if(view instanceof AdView) {
			AdView adView = (AdView)view;
			adView.b();
		}
	}
	
	@Override
	public final void destroy(View view) {
		if(view instanceof AdView) {
			AdView adView = (AdView)view;
			adView.removeAllViews();
			adView.c();
		}
	}
}
