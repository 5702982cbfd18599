/*
 * Base type for ad sources, plus a factory that builds a tree of providers from JSON. create reads
 * "type", maps four built-in names to their classes, otherwise looks the name up in the static
 * factories registry, and falls back to NullProvider for names with no entry. It then calls
 * parseConfig on the new provider, which for composite providers calls create again on nested
 * configs. A JSONException from either step yields a NullProvider instead of an exception.
 */
package adbanner;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A provider represents a possible mediation / ad server target. 
 * It has the ability to create ad instances.
 */
public abstract class AdProvider {

	final Context context;
	/**
	 * Maps a type string to an AdProviderFactory; create consults it only after the four built-in
	 * names fail to match, so a factory registered under a built-in name is never used.
	 */
	static final Map factories = Collections.synchronizedMap(new HashMap());
	
	protected AdProvider(Context context) {
		this.context = context;
	}
	
	/** Create an instance of the provider for display at the specified size.
	 */
	public abstract AdInstance createInstance(Context context, AdDimensions size, Runnable onStop);
	
	/** Parse data from config, if necessary
	 */
	protected void parseConfig(JSONObject config) throws JSONException {
		
	}
	
	public static AdProvider create(Context context, JSONObject jsonObject) {
		AdProvider provider;
		try {
			String type = jsonObject.getString("type");
			new StringBuilder("Getting provider type ").append(type).append(" ").append(jsonObject.toString());
			if (type.equals("Multi")) {
				provider = new MultiProvider(context);
				
			} else {
				if (type.equals("mediation")) {
					provider = new MediationProvider(context);
				} else {
					if (type.equals("ad_adapt")) {
						provider = new AdAdaptProvider(context);
					} else {
						if (type.equals("appbrain_banner")) {
							provider = new AppBrainProvider(context);
						} else {
							if (!factories.containsKey(type)) {
								new StringBuilder("Tried to get provider config: ").append(jsonObject).append(" but not registered.");
								provider = new NullProvider(context);
							}
							else
								provider = ((AdProviderFactory)factories.get(type)).create(context);
						}
					}
				}	
			}
			provider.parseConfig(jsonObject);
			return provider;
		} catch(JSONException e) {
			// A provider whose parseConfig threw is discarded here, and the caller gets a
			// NullProvider instead.
			provider = new NullProvider(context);
		}
		return provider;
		
	}
}
