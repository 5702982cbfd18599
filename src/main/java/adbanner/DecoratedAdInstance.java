/*
 * Wraps another instance's view in a layout inflated from the provider's config, adding it to the
 * container view with containerId. The lifecycle methods receive the wrapper and give the inner
 * instance the container's first child. That child is the added view only if the layout's
 * container starts empty.
 */
package adbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class DecoratedAdInstance implements AdInstance {
	final DecorationProvider provider;
	final AdInstance inner;
	final Context context;
	
	DecoratedAdInstance(DecorationProvider provider, AdInstance inner, Context context) {
		this.provider = provider;
		this.inner = inner;
		this.context = context;
	}

	@Override
	public final View getView() {
		View view = null;
		View innerView = inner.getView();
		// When the inner view is null, nothing is inflated and null is returned.
		if(innerView != null) {
			ViewGroup rootView = (ViewGroup)LayoutInflater.from(this.context).inflate(provider.config.layoutId, null);
			ViewGroup layout = (ViewGroup)rootView.findViewById(provider.config.containerId);
			layout.addView(innerView);
			view = rootView;
		}
		return view;
	}
	
	// The container hands back the wrapper that getView returned; the inner instance gets its own view.
	private View innerView(View view) {
		return ((ViewGroup)view.findViewById(provider.config.containerId)).getChildAt(0);
	}

	@Override
	public final void resume(View view) {
		inner.resume(innerView(view));
	}

	@Override
	public final void pause(View view) {
		inner.pause(innerView(view));
	}

	@Override
	public final void destroy(View view) {
		inner.destroy(innerView(view));
	}
}
