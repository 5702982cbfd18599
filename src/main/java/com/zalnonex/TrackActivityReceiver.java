/*
 * Sits between a notification tap and the activity the tap opens. The tap arrives here as a
 * broadcast, and the receiver counts an open before starting the wrapped intent. track counts a
 * show under the same event category.
 */
package com.zalnonex;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import adbanner.Analytics;

import com.zalnonex.game.notifications.NotificationScheduler;

/**
 * Tracks a tap on a notification, then opens the activity the notification was built for.
 */
public class TrackActivityReceiver extends BroadcastReceiver {

	/**
	 * A broadcast to this receiver that carries the tracking id and the activity intent.
	 */
	public static PendingIntent createPendingIntent(Context context, String trackingId, Intent activityIntent) {
		Intent intent = new Intent(context, TrackActivityReceiver.class);
		intent.putExtra("tracking_id", trackingId);
		intent.putExtra("activity_intent", activityIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT makes all these pending intents share one slot,
		// so the newest extras replace earlier ones. FLAG_IMMUTABLE stops the sender from filling
		// in the intent.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Counts a shown notification.
	 */
	public static void track(String trackingId) {
		// Shown while the app is away, maybe in a process MainActivity has not started analytics in.
		Analytics.start(NotificationScheduler.getInstance().context);
		Analytics.trackEvent("notification", "show", trackingId, 1L);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Analytics is started before each event, just as in track.
		Analytics.start(context);
		Analytics.trackEvent("notification", "open", intent.getStringExtra("tracking_id"), 1L);
		Intent activityIntent = intent.getParcelableExtra("activity_intent");
		// Started from a receiver, so the activity needs a task of its own.
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(activityIntent);
	}
}
