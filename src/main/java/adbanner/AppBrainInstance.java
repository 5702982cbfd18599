/*
 * Builds the view returned by getView from the provider's adId and the requested size, then calls
 * a() on it before returning it; pause, resume and destroy do nothing.
 */
package adbanner;

import android.content.Context;
import android.view.View;

final class AppBrainInstance implements AdInstance {
	final AppBrainProvider provider;
	final AdDimensions size;
	final Context context;

	AppBrainInstance(AppBrainProvider provider, Context context, AdDimensions size) {
		this.provider = provider;
		this.context = context;
		this.size = size;
	}

	@Override
	public final View getView() {
		com.appbrain.l ad = new com.appbrain.l(this.context);

		ad.setAdId(this.provider.adId);
		// A positive width or height selects MATCH_PARENT for that axis and zero selects
		// RESPONSIVE; for example 0x50 gives a RESPONSIVE width and a MATCH_PARENT height.
		ad.a(
				this.size.width > 0 ? com.appbrain.aa.MATCH_PARENT : com.appbrain.aa.RESPONSIVE,
						this.size.height > 0 ? com.appbrain.aa.MATCH_PARENT : com.appbrain.aa.RESPONSIVE);
		ad.a();
		return ad;
	}

	@Override
	public final void resume(View view) {}

	@Override
	public final void pause(View view) {}

	@Override
	public final void destroy(View view) {}
}
