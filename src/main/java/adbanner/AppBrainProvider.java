/*
 * parseConfig converts the required "id" string with com.appbrain.a_2.a; a missing "id" throws
 * JSONException, which AdProvider.create turns into a NullProvider. Each createInstance returns a
 * new AppBrainInstance.
 */
package adbanner;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class AppBrainProvider extends AdProvider {
		com.appbrain.a_2 adId;
		
		AppBrainProvider(Context context) {
			super(context);
		}

		@Override
		public final AdInstance createInstance(Context context, AdDimensions size, Runnable r) {
			return new AppBrainInstance(this, context, size);
		}
		
		@Override
		protected final void parseConfig(JSONObject config) throws JSONException {
			super.parseConfig(config);
			adId = com.appbrain.a_2.a(config.getString("id"));
		}
	}
