/*
 * Creates an instance from the provider off the main thread, using the container's context. The
 * result is shown only if this task is still the container's pendingTask, so a task that has been
 * replaced leaves the container unchanged.
 */
package adbanner;

import app.util.BackgroundTask;

/**
 * BackgroundTask to get the ad contents off the main thread.
 */
final class ProviderLoadTask extends BackgroundTask {
	final AdContainerView container;
	final AdProvider provider;
	final AdDimensions size;
	
	ProviderLoadTask(AdContainerView container, AdProvider provider, AdDimensions size) {
		this.container = container;
		this.provider = provider;
		this.size = size;
	}
	
	@Override
	protected final Object doInBackground() {
		return provider.createInstance(container.getContext(), size, null);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		AdInstance instance = (AdInstance)result;
		if(this == container.pendingTask) {
			AdContainerView.clearPendingTask(container);
			
			AdContainerView.showAd(container, instance);
		}
	}
}
