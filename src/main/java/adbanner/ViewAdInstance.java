/*
 * Holds a custom event view that has already loaded; getView returns that same view on every call,
 * and the lifecycle methods do nothing.
 */
package adbanner;

import android.view.View;

final class ViewAdInstance implements AdInstance {
	final View view;
	final BannerListener listener;
	
	ViewAdInstance(BannerListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}
	
	public final View getView() {
		return view;
	}

	public final void resume(View view) {}

	public final void pause(View view) {}

	public final void destroy(View view) {}
}
