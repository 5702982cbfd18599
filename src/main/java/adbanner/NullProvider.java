/*
 * Fallback provider for unknown or unparsable configs: it ignores its config and never creates an
 * instance, so callers get null.
 */
package adbanner;

import android.content.Context;

import org.json.JSONObject;

final class NullProvider extends AdProvider {

	protected NullProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createInstance(android.content.Context context, AdDimensions size, Runnable r) {
		return null;
	}

	@Override
	protected final void parseConfig(JSONObject config) {
		
	}
}
