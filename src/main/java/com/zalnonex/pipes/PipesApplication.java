/*
 * Initializes app-wide services when the process starts and builds the re-engagement notifications
 * that MainActivity schedules and cancels. Two entries, keyed 1 and 2, get navigation codes
 * "code1" and "code2" and otherwise share the same title, message, icons, target activity and
 * notificationId. Each builder is checked with Asserts before it becomes a ReengagementConfig, and
 * the finished map goes to NotificationScheduler.init.
 */
package com.zalnonex.pipes;

import android.support.multidex.MultiDexApplication;

import appbrain.internal.fa;

import cmn.AppContext;
import cmn.Asserts;

import com.appbrain.AppBrain;
import com.zalnonex.ReengagementConfig;
import com.zalnonex.ReengagementConfigBuilder;
import com.zalnonex.game.notifications.NotificationScheduler;
import com.zalnonex.game.notifications.ReengagementNotification;

import java.util.HashMap;
import java.util.Map;

public class PipesApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppBrain.init(this);
        fa.b(this);
        // Delayed notifications are prepared now as well
        Map<Integer, ReengagementNotification> notifications = new HashMap<>();
        // Keys 1 and 2 match the ids that MainActivity.onPause schedules at one day and seven
        // days.
        for (int i = 1; i <= 2; ++i) { // Just two notifications in increasing order: after 1 day, after 7 days .
            final Integer key = i;
            final String navigationCode = "code" + i;
            final String title = getString(R.string.reengagement_title);
            final String message = getString(R.string.reengagement_message);
            ReengagementConfigBuilder builder = new ReengagementConfigBuilder();
            builder.smallIcon = R.drawable.ic_notification;
            builder.largeIcon = R.drawable.ic_launcher;
            builder.activityClass = MainActivity.class;
            builder.code = navigationCode;
            // Both entries share this id, which MainActivity.onResume passes to
            // notificationManager.cancel.
            builder.notificationId = 569816953;
            builder.title = title;
            builder.message = message;
            Asserts.assertTrue(builder.title != null, null);
            Asserts.assertTrue(builder.message != null, null);
            Asserts.assertTrue(builder.notificationId != -1, null);
            Asserts.assertTrue(builder.code != null, null);
            Asserts.assertTrue(builder.smallIcon > 0, null);
            Asserts.assertTrue(builder.largeIcon > 0, null);
            Asserts.assertTrue(builder.activityClass != null, null);
            final ReengagementConfig settings = new ReengagementConfig(builder);
            notifications.put(key, new ReengagementNotification(key, settings));
        }
        NotificationScheduler.init(this, notifications);
    }
}
