/*
 * Calls provider.createInstance off the main thread with a 0x0 size, which the instance types
 * treat as flexible. onPostExecute then asks the returned instance for its view and reports that
 * view to the custom event listener.
 */
package adbanner;

import android.content.Context;
import android.view.View;

import app.util.BackgroundTask;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

final class BannerLoadTask extends BackgroundTask {
		final AdmobSCM scm;
		final CustomEventBannerListener listener;
		final AdProvider provider;
		final Context context;
		
		BannerLoadTask(AdmobSCM scm, CustomEventBannerListener listener, AdProvider provider, Context context) {
			this.scm = scm;
			this.listener = listener;
			this.provider = provider;
			this.context = context;
		}
		
		@Override
		protected final Object doInBackground() {
			return provider.createInstance(context, new AdDimensions(0, 0), new BannerStopCallback(this));
		}
		
		@Override
		protected final void onPostExecute(Object result) {
			AdInstance instance = (AdInstance)result;
			try {
				if(instance != null) {
					View view = instance.getView();
					if(view != null) {
						listener.onAdLoaded(view);
						return;
					}
				}
				// A null instance or a null view is reported as error code 3; an exception thrown
				// by getView or by the listener is reported as code 0.
				listener.onAdFailedToLoad(3);
			} catch(Exception e) {
				listener.onAdFailedToLoad(0);
			}
		}
}
