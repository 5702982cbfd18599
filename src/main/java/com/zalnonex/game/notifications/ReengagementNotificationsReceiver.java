/*
 * Receives the alarm broadcasts set by NotificationScheduler and, when the app is not visible,
 * posts the notification registered under the intent's request code. It reads the scheduler
 * singleton for the visibility flag, the registrations and the application context, so
 * NotificationScheduler.install must have run first. The alarm intent's extras are copied into the
 * tap intent, which is wrapped through TrackActivityReceiver, and the tracking id is recorded once
 * the notification has been posted.
 */
package com.zalnonex.game.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.b.bm;

import app.util.Preconditions;

import com.zalnonex.ReengagementNotification;
import com.zalnonex.TrackActivityReceiver;

public class ReengagementNotificationsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The notification is shown only when this check passes; an alarm that fires while the app
		// is visible is dropped.
		if (Preconditions.checkOrFail(
				!NotificationScheduler.getInstance().appVisible,
				"received reengagement event while app is visible")) {
			showReengagementNotification(intent);
		}
	}

	private void showReengagementNotification(Intent intent) {
		NotificationScheduler scheduler = NotificationScheduler.getInstance();
		// A missing code reads as -1, which the check rejects; registrations allow 0 and up.
		int requestCode = intent.getIntExtra("ren.request_code", -1);
		Preconditions.check(requestCode >= 0, null);

		ReengagementRegistration reengagement = scheduler.reengagements.get(requestCode);
		if (reengagement == null && scheduler.requestCodes.contains(requestCode)) {
			// Known request code without a registration: ignored silently
			return;
		}
		boolean reengagementFound = Preconditions.checkOrFail(reengagement != null, "No reengagement found for code: " + requestCode);
		if (!reengagementFound) {
			return;
		}
		intent.getExtras();
		ReengagementNotification notification = reengagement.notification;
		// These extras are the ones createPendingIntent put on the alarm intent, including
		// "ren.request_code", so the target activity receives the request code as well.
		Bundle extras = intent.getExtras();

		Context applicationContext = scheduler.context;
		bm builder = new bm(applicationContext);
		builder.a();
		builder.a(notification.title);
		final Resources resources = applicationContext.getResources();
		builder.g = BitmapFactory.decodeResource(resources, notification.largeIconResId);
		builder.a(notification.smallIconResId);
		builder.b(notification.text);

		final Intent contentIntent = new Intent(applicationContext, notification.targetActivity);
		contentIntent.putExtras(extras);
		// The tap intent goes through TrackActivityReceiver's pending intent, keyed by the
		// notification's tracking id.
		builder.d = TrackActivityReceiver.createPendingIntent(applicationContext, notification.trackingId, contentIntent);

		NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting under the registration's notificationId replaces any notification with the same
		// id that is still showing.
		manager.notify(notification.notificationId, builder.b());
		TrackActivityReceiver.track(notification.trackingId);
	}
}
