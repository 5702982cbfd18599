/*
 * Provider registered under "decoration_" plus a name through register; its factory gives each
 * provider it creates the same DecorationConfig. parseConfig builds the wrapped provider from the
 * nested "provider" object. createInstance asks the wrapped provider for an instance sized to the
 * layout's container and wraps the result in a DecoratedAdInstance.
 */
package adbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public final class DecorationProvider extends AdProvider {
// Wraps the ad view of another provider in an inflated layout

	final DecorationConfig config;
	
	DecorationProvider(Context context, DecorationConfig config) {
		super(context);
		this.config = config;
	}
	
	public static void register(String name, DecorationConfig config) {
		String type = new StringBuilder("decoration_").append(name).toString();
		// A second register call with the same name keeps the first config.
		if(!factories.containsKey(type)) {
			DecorationProviderFactory factory = new DecorationProviderFactory(config);
			factories.put(type, factory);
		}
	}
	
	private AdProvider provider;

	@Override
	public final AdInstance createInstance(Context context, AdDimensions size, Runnable r) {
		AdInstance instance = null;
		// Until parseConfig has run, provider is null and no instance is made.
		if(this.provider != null) {
			// Initialize inner size if necessary
			if(config.innerSize == null) {
				ViewGroup layout = (ViewGroup)((ViewGroup) LayoutInflater.from(context).inflate(config.layoutId, null)).findViewById(config.containerId);
				config.innerSize = new AdDimensions(layout.getLayoutParams().width, layout.getLayoutParams().height);
			}
			AdInstance innerInstance = this.provider.createInstance(context, config.innerSize, r);
			if(innerInstance != null) {
				instance = new DecoratedAdInstance(this, innerInstance, context);
			}
		}
		return instance;
	}
	
	@Override
	protected final void parseConfig(JSONObject config) throws JSONException {
		super.parseConfig(config);
		this.provider = AdProvider.create(this.context, config.getJSONObject("provider"));
	}
}
