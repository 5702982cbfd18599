/*
 * Each tap, whichever button it reports, logs one analytics event built from the stored eventName;
 * the dialog and the button are not examined.
 */
package com.zalnonex.game.social;

import android.content.DialogInterface;

import adbanner.Analytics;

final class RetryCancelListener implements DialogInterface.OnClickListener {

	final String eventName;

	RetryCancelListener(SocialManager socialManager, final String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Logs the cancel tap; nothing is retried.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Analytics.trackEvent("social", eventName, "cancel", 1L);
	}
}
