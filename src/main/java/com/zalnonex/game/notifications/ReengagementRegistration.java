/*
 * Pairs an alarm request code with the notification it shows; the constructor rejects negative
 * codes, which keeps them apart from the receiver's -1 for a missing code.
 */
package com.zalnonex.game.notifications;

import app.util.Preconditions;

import com.zalnonex.ReengagementNotification;

public final class ReengagementRegistration {

	public final int requestCode;
	public final ReengagementNotification notification;
	
	public ReengagementRegistration(int requestCode, ReengagementNotification notification) {
		Preconditions.check(requestCode >= 0, null);
		this.requestCode = requestCode;
		this.notification = notification;
	}
}
