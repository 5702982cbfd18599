/*
 * Passes a stop on to the load task by calling c() on its listener. It holds no state besides the
 * task.
 */
package adbanner;

/**
 * Given to the provider as its stop callback: a stopped ad is reported to AdMob as closed.
 */
final class BannerStopCallback implements Runnable {
	final BannerLoadTask task;
	
	BannerStopCallback(BannerLoadTask task) {
		this.task = task;
	}
	
	public final void run() {
		task.listener.c();
	}
}
