/*
 * Custom event banner adapter that parses its serverParameter as a provider JSON config, builds
 * the provider tree with AdProvider.create and hands it to BannerLoadTask, which reports the
 * outcome to the listener. Its lifecycle callbacks do nothing.
 */
package adbanner;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.json.JSONObject;

/**
 * This is the adapter connecting SCM as a custom event in Admob.
 * We request SCM banner ads through this.
 */
public class AdmobSCM implements CustomEventBanner {

	@Override 
	public void onDestroy() {
		
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestBannerAd(Context context, CustomEventBannerListener listener,
			String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		try {
			AdProvider provider = AdProvider.create(context, new JSONObject(serverParameter));
			new BannerLoadTask(this, listener, provider, context).execute(new Void[]{null});
		} catch(Exception e) {
			// Malformed JSON, or a failure while starting the task, reports error code 0
			// immediately.
			listener.onAdFailedToLoad(0);
		}
	}
}
