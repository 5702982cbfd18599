/*
 * Builds a provider for a registered type name; AdProvider.create calls parseConfig afterwards.
 */
package adbanner;

import android.content.Context;

public interface AdProviderFactory {
	AdProvider create(Context context);
}
