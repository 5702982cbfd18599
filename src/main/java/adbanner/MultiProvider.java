/*
 * Picks one child provider at random, in proportion to its weight. If that child yields no
 * instance, it is removed and the draw is repeated among the rest, so its share passes to the
 * remaining children; null comes back only after every child has failed. parseConfig pairs the
 * weights in "pw" with the configs in "pconf" by index.
 */
package adbanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A provider that wraps multiple providers in a share split fashion.
 * Excess weights will be split among the remaining providers.
 */
public final class MultiProvider extends AdProvider {

	private final List providers = new ArrayList();
	
	protected MultiProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createInstance(Context context, AdDimensions size, Runnable r) {
		List ordered = new ArrayList(providers);
		while(ordered.size() > 0) {
			double totalWeight = 0;
			for(WeightedProvider entry : (List<WeightedProvider>) ordered) {
				totalWeight += entry.weight;
			}
			// With weights 1, 1 and 2 the shares are 0.25, 0.25 and 0.5; a draw of 0.6 passes the
			// first two (0.6 - 0.25 - 0.25 = 0.1) and stops at the third.
			double pos = Math.random();
			int index;
			for(index = 0; index < ordered.size(); index++) {
				
				pos -= ((WeightedProvider) ordered.get(index)).weight / totalWeight;
				if(pos < 0) {
					break;
				}
			}
			// Rounding can leave pos at or above zero after the last subtraction, and the last
			// entry is used in that case.
			if(index >= ordered.size()) {
				index = ordered.size() - 1;
			}
			AdInstance instance = ((WeightedProvider) ordered.get(index)).provider.createInstance(context, size, r);
			if(instance == null) {
				ordered.remove(index);
			} else {
				return instance;
			}
		}
		return null;
	}

	@Override
	protected final void parseConfig(JSONObject config) throws JSONException {
		JSONArray weights = config.getJSONArray("pw");
		JSONArray providerConfigs = config.getJSONArray("pconf");
		// The loop runs over the weights, so "pconf" needs at least as many entries or
		// getJSONObject throws JSONException.
		for(int i=0; i < weights.length(); i++) {
			WeightedProvider entry = new WeightedProvider();
			entry.provider = AdProvider.create(this.context, providerConfigs.getJSONObject(i));
			entry.weight = weights.getDouble(i);
			this.providers.add(entry);
		}
		super.parseConfig(config);
	}
}
