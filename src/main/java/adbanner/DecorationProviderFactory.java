/*
 * Factory kept in AdProvider.factories that creates DecorationProviders sharing one
 * DecorationConfig, including its cached inner size.
 */
package adbanner;

import android.content.Context;

final class DecorationProviderFactory implements AdProviderFactory {
	final DecorationConfig config;
	
	DecorationProviderFactory(DecorationConfig config) {
		this.config = config;
	}
	
	public final AdProvider create(Context context) {
		return new DecorationProvider(context, config);
	}
}
