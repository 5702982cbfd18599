/*
 * Reads the ad unit id from "id", defaulting to an empty string, and for each request creates an
 * AdmobBannerInstance bound to the activity behind the context. When the context yields no
 * activity, it calls Preconditions.fail and then returns null, so a MultiProvider parent moves on
 * to another child.
 */
package adbanner;

import android.app.Activity;
import android.content.Context;

import app.util.Preconditions;
import app.util.UiThread;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad provider for AdMob banners.
 */
final class MediationProvider extends AdProvider {
	String adUnitId;
	
	MediationProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createInstance(Context context, AdDimensions size, Runnable r) {
		Activity activity = UiThread.getActivity(context);
		if(activity == null) {
			Preconditions.fail("ViewProvider context not an activity");
			return null;
		} else {
			return new AdmobBannerInstance(this, activity, size);
		}
	}

	@Override
	protected final void parseConfig(JSONObject config) throws JSONException {
		super.parseConfig(config);
		adUnitId = config.optString("id", "");
	}
}
