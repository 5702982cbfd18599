package com.zalnonex.game.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.util.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Schedules reengagement notifications as alarms that are delivered to the
 * ReengagementNotificationsReceiver.
 */
public class NotificationScheduler {

	private static NotificationScheduler instance;
	private static final String TAG = NotificationScheduler.class.getSimpleName();

	/**
	 * install() must run first; otherwise the check fails.
	 */
	public static NotificationScheduler getInstance() {
		Preconditions
				.check(instance != null,
						"Make sure install is called in your application onCreate()");
		return instance;
	}

	/**
	 * requestCodes is always empty here, so the overlap check passes and cancelAll() cancels only
	 * the registered reengagements.
	 */
	public static void install(Context context, Map<Integer, ReengagementRegistration> reengagements) {
		Set<Integer> requestCodes = Collections.emptySet();
		instance = new NotificationScheduler(context, reengagements, requestCodes);
	}

	public boolean appVisible;
	public final Context context;
	public final AlarmManager alarmManager;
	public final NotificationManager notificationManager;

	public final Map<Integer, ReengagementRegistration> reengagements;
	final Set<Integer> requestCodes;

	/**
	 * Returns true if none of the request codes is also a reengagement key.
	 */
	private static boolean noOverlap(Set<Integer> requestCodes, Set<Integer> reengagementKeys) {
		for (Integer requestCode : requestCodes) {
			if (reengagementKeys.contains(requestCode)) {
				return false;
			}
		}
		return true;
	}

	private NotificationScheduler(Context context, Map<Integer, ReengagementRegistration> reengagements,
			Set<Integer> requestCodes) {
		Preconditions.check(noOverlap(requestCodes, reengagements.keySet()), null);
		// The application context is held so the static instance does not keep an activity alive.
		this.context = context.getApplicationContext();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.reengagements = reengagements;
		this.requestCodes = requestCodes;
	}

	/**
	 * One PendingIntent per request code; FLAG_UPDATE_CURRENT replaces the extras of an existing
	 * one with the same code.
	 */
	public final PendingIntent createPendingIntent(int requestCode, Bundle extras) {
		Intent intent = new Intent(context, ReengagementNotificationsReceiver.class);
		intent.putExtras(extras);
		// Put after the extras so it overrides any extra of the same name.
		intent.putExtra("ren.request_code", requestCode);
		return PendingIntent.getBroadcast(context,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 
	 * @param requestCode
	 *            the request code of a registered reengagement
	 * @param delaySeconds
	 *            delay counted from the last recorded activity
	 */
	public final void scheduleNotification(int requestCode, int delaySeconds) {
		int nowSecondsSinceEpoch = (int) (System.currentTimeMillis() / 1000L);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Without a recorded last activity, the delay counts from now.
		int lastActivitySeconds = preferences.getInt("last_activity",
				nowSecondsSinceEpoch);
		// Example: last activity 1000, delay 3600, now 2000 leaves 2600 seconds; a time already
		// passed schedules nothing.
		int notificationTime = lastActivitySeconds + delaySeconds;
		if (notificationTime <= nowSecondsSinceEpoch) {
			return;
		}
		int realDelaySeconds = notificationTime - nowSecondsSinceEpoch;
		// Extras stay empty, so the receiver gets only the request code.
		Bundle extras = new Bundle();
		if (Preconditions.checkOrFail(requestCode >= 0,
				"Request code must be >= 0, but is " + requestCode)) {
			if (Preconditions
					.checkOrFail(
							reengagements.containsKey(requestCode),
							"No reengagement registered for request-code "
									+ requestCode)) {
				ReengagementRegistration reengagement = reengagements
						.get(requestCode);
				Preconditions.check(true, null);
				// Uses the registration's own requestCode, not the key passed in.
				PendingIntent pendingIntent = createPendingIntent(
						reengagement.requestCode, extras);
				// Cancelled before set, so rescheduling replaces the alarm rather than adding one.
				alarmManager.cancel(pendingIntent);
				// Elapsed-realtime alarm: unaffected by wall-clock changes, and wakes the device
				// when due.
				alarmManager
						.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
								SystemClock.elapsedRealtime()
										+ realDelaySeconds * 1000L,
								pendingIntent);
				new StringBuilder("Notification ")
						.append(reengagement.notification.trackingId)
						.append(" was set for ").append(realDelaySeconds)
						.append(" seconds.");
			}
		}
	}

	/**
	 * Saves the return to the app as the last activity, so the alarms set at the next pause
	 * count from it.
	 */
	public final void save() {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("last_activity", (int) (System.currentTimeMillis() / 1000L)).commit();
	}

	/**
	 * Extras do not matter here, since PendingIntent matching ignores them.
	 */
	public final void cancelAll() {
		// Cancels the alarms of the known request codes and of the registered reengagements
		for (Integer requestCode : requestCodes) {
			alarmManager.cancel(createPendingIntent(requestCode, new Bundle()));
		}
		for (ReengagementRegistration reengagement : reengagements.values()) {
			alarmManager.cancel(createPendingIntent(reengagement.requestCode, new Bundle()));
		}
	}
}
