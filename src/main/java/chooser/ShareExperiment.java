/*
 * A holder class with no members of its own. The experiment's work is in the nested receiver,
 * which counts each pick made in the chooser.
 */
package chooser;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import adbanner.Analytics;

/**
 * The share experiment: which chooser shares a screenshot.
 */
public final class ShareExperiment {

	/**
	 * Told by the system chooser which app was picked; counts the pick with that app's package.
	 */
	public static class ShareReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
			// Even when the broadcast carries no chosen component, the pick is still counted, with
			// an empty target.
			String target = chosen == null ? "" : chosen.getPackageName();
			Analytics.trackEvent("share_experiment", "share_target_native", target, 1L);
		}
	}
}
