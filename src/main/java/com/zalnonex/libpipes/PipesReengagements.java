/*
 * Schedules and cancels two re-engagement notifications, with delays of a day and a week counted
 * in seconds. scheduleNotifications builds both notifications and installs them into
 * NotificationScheduler under keys 1 and 2, and the other methods work on that installed set.
 * MainActivity enables them on pause and cancels them on resume. When the receiver fires, it
 * enables them again and clears two stored times.
 */
package com.zalnonex.libpipes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.util.Preconditions;

import com.zalnonex.ReengagementNotification;
import com.zalnonex.ReengagementBuilder;
import com.zalnonex.game.notifications.NotificationScheduler;
import com.zalnonex.game.notifications.ReengagementRegistration;

import java.util.HashMap;
import java.util.Map;

public class PipesReengagements extends BroadcastReceiver {

    public static void enableReengagements() {
        // Id 1 gets 24*60*60 = 86,400 and id 2 gets 604,800. These ids must match the keys built
        // in scheduleNotifications.
        NotificationScheduler.getInstance().scheduleNotification(1, 24 * 60 * 60);
        NotificationScheduler.getInstance().scheduleNotification(2, 7 * 24 * 60 * 60);

        // cancelReengagements sets this back to true.
        NotificationScheduler.getInstance().appVisible = false;
    }

    public static void scheduleNotifications(Context context) {
        Map<Integer, ReengagementRegistration> reengagements = new HashMap<>();
        // Ids run from 1 to 2, matching enableReengagements.
        for (int i = 1; i <= 2; i++) {
            Integer reengagementId = i;

            ReengagementBuilder builder = new ReengagementBuilder();
            builder.title = context.getString(StringKey.reengagement_title);
            builder.message = context.getString(StringKey.reengagement_message);
            // Both notifications share this id and differ only in tag (code1, code2) and
            // registration key.
            builder.notificationId = 569816953;
            builder.tag = "code" + i;
            builder.smallIcon = DrawableKey.ic_notification;
            builder.largeIcon = DrawableKey.ic_launcher;
            builder.activityClass = MainActivity.class;

            // Each field is checked before the notification is built: texts and class must be set,
            // the id must differ from -1 and both icons must be positive.
            Preconditions.check(builder.title != null, null);
            Preconditions.check(builder.message != null, null);
            Preconditions.check(builder.notificationId != -1, null);
            Preconditions.check(builder.tag != null, null);
            Preconditions.check(builder.smallIcon > 0, null);
            Preconditions.check(builder.largeIcon > 0, null);
            Preconditions.check(builder.activityClass != null, null);
            ReengagementNotification reengagement = new ReengagementNotification(builder, (byte) 0);
            ReengagementRegistration registration =
                    new ReengagementRegistration(reengagementId, reengagement);
            reengagements.put(reengagementId, registration);
        }
        // The map is installed only after both entries are in it.
        NotificationScheduler.install(context, reengagements);
    }

    public static void cancelReengagements() {
        NotificationScheduler scheduler = NotificationScheduler.getInstance();
        scheduler.appVisible = true;
        // The first pass removes any shown notification by its id. The second cancels each pending
        // alarm by rebuilding its PendingIntent from requestCode and an empty Bundle. save runs
        // after both passes.
        for (ReengagementRegistration registration
                : scheduler.reengagements.values()) {
            scheduler.notificationManager.cancel(registration.notification.notificationId);
        }
        for (ReengagementRegistration registration
                : scheduler.reengagements.values()) {
            new StringBuilder("canceling re-engagement notification ").append(registration.notification.trackingId);
            scheduler.alarmManager.cancel(scheduler.createPendingIntent(registration.requestCode, new Bundle()));
        }
        scheduler.save();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Firing schedules both notifications again. commit writes the removal of
        // before_last_time_secs and last_time_secs before onReceive returns.
        enableReengagements();

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("before_last_time_secs")
                .remove("last_time_secs")
                .commit();
    }
}
