/*
 * Positive-button handler of the sign-in failure dialog. It records the retry, restores the failed
 * action as pending and starts sign-in again.
 */
package com.zalnonex.game.social;

import android.content.DialogInterface;

import adbanner.Analytics;

final class RetryDialogListener implements DialogInterface.OnClickListener {

	final SocialManager owner;
	final String eventName;
	final SignInAction retryAction;

	RetryDialogListener(SocialManager socialManager, final String eventName, final SignInAction retryAction) {
		owner = socialManager;
		this.eventName = eventName;
		this.retryAction = retryAction;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Analytics.trackEvent("social", eventName, "ok", 1L);
		// The action must be set before sign-in starts, because the success callback f() runs and
		// logs whatever pendingAction holds and then clears it.
		owner.pendingAction = retryAction;
		owner.runSignInCompletion();
	}
}
