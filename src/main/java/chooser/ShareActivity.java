/*
 * A pass-through activity. It does all its work in onCreate and finishes at once, so it never
 * shows a screen of its own.
 */
package chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import adbanner.Analytics;

/**
 * Opens the share intent it is given (EXTRA_INTENT) in the system chooser and closes. With
 * "share_experiment_enabled" the opening is counted for the share experiment.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent shareIntent = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		// The flag defaults to false, so an intent without it is not counted.
		if (getIntent().getBooleanExtra("share_experiment_enabled", false)) {
			Analytics.trackEvent("share_experiment", "share_open_scm", "", 1L);
		}
		// Passes a null title to the chooser. finish() then closes this activity right after the
		// chooser starts.
		startActivity(Intent.createChooser(shareIntent, null));
		finish();
	}
}
