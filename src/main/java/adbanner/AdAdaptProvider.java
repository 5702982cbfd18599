/*
 * Loads a banner by reflectively creating the CustomEventBanner class named by the "clazz" config
 * key and asking it for an ad, passing the "extra" config string as its server parameter.
 * createInstance posts a BannerRequestRunnable to the handler, then blocks its caller on a
 * one-count latch that BannerListener releases after filling a one-element result array. Whatever
 * the array holds when the wait ends is returned, so an ad that arrives late yields null.
 * parseConfig must run before createInstance because it creates the handler.
 */
package adbanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.util.UiThread;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provider that requests a banner through the custom event class named in the config.
 */
public final class AdAdaptProvider extends AdProvider {
	private Handler handler;
	String extra;
	private String clazzName;
	
	protected AdAdaptProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createInstance(Context context, AdDimensions size, Runnable onStop) {
		Activity activity = UiThread.getActivity(context);
		if (activity == null) {
			return null;
		}
		
		CustomEventBanner loader = null;
		try {
			Class<?> clazz = Class.forName(clazzName);
			loader = (CustomEventBanner) clazz.newInstance();
		} catch(Throwable t) {
			new StringBuilder("Throwable trying to instantiate ").append(clazzName).append(" ").append(t);
			return null;
		}
		final CountDownLatch latch = new CountDownLatch(1);
		final AdInstance[] results = new AdInstance[1];
	
		handler.post(new BannerRequestRunnable(this, loader, activity, latch, results));
		
		try {
			// await returns false on timeout instead of throwing, so after 500 ms results[0] is
			// still null unless onAdLoaded already ran.
			latch.await(500, TimeUnit.MILLISECONDS);
		} catch(InterruptedException ie) {
			new StringBuilder().append(clazzName).append(" timed out getting ad.");
		} 
		return results[0];
	}
	
	@Override
	protected final void parseConfig(JSONObject config) throws JSONException {
		super.parseConfig(config);
		clazzName = config.optString("clazz");
		extra = config.optString("extra");
		// new Handler() binds to the looper of the thread that calls parseConfig, so banner
		// requests run on that thread rather than on the caller of createInstance.
		handler = new Handler();
	}
}
