/*
 * Checks the re-engagement alarms and notifications that PipesReengagements sets through
 * NotificationScheduler, using Robolectric's alarm and notification shadows. enableReengagements
 * schedules alarms counted from the "last_activity" seconds in the default preferences, and firing
 * one posts a notification once the main looper idles. cancelReengagements removes the alarms and
 * the shown notifications and marks the app visible; a visible app also keeps an alarm that is
 * already on its way from posting. The boot broadcast schedules again and clears the daily time
 * records. Tapping a notification starts MainActivity and sends analytics hits from another
 * thread, so tracked() polls for them.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.Tracker;
import com.zalnonex.game.notifications.NotificationScheduler;
import com.zalnonex.game.notifications.ReengagementRegistration;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Re-engagement notifications as MainActivity's onPause/onResume and the receivers drive them. */
@RunWith(RobolectricTestRunner.class)
public class PipesReengagementsTest {
    private Application app;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the preferences, alarms and
        // notifications start empty.
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // "alarm" and "notification" are the values of Context.ALARM_SERVICE and
        // Context.NOTIFICATION_SERVICE.
        alarms = shadowOf((AlarmManager) app.getSystemService("alarm"));
        notifications = (NotificationManager) app.getSystemService("notification");
    }

    private int now() {
        // Whole seconds as an int, the form in which "last_activity" is written with putInt.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    @Test
    public void leavingSchedulesOneDayAndOneWeekFromTheLastActivity() {
        // The last activity was one hour ago.
        prefs.edit().putInt("last_activity", now() - 3600).commit();
        PipesReengagements.enableReengagements();

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        long base = SystemClock.elapsedRealtime();
        // One day less that hour is 82,800,000 ms, and one week less that hour is 601,200,000 ms;
        // both are measured from elapsedRealtime because the alarms are ELAPSED_REALTIME_WAKEUP.
        long[] expected = {(24 * 3600 - 3600) * 1000L, (7 * 24 * 3600 - 3600) * 1000L};
        for (int i = 0; i < 2; i++) {
            long delay = scheduled.get(i).triggerAtTime - base;
            // A minute's margin for a slow run; counting from now instead would be an hour off.
            assertTrue("alarm " + i + " in " + delay, Math.abs(delay - expected[i]) <= 60000);
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduled.get(i).type);
        }
    }

    @Test
    public void timesAlreadyPassedScheduleNothing() {
        // The last activity was two days ago, so the one-day time has passed and only the one-week
        // alarm is left.
        prefs.edit().putInt("last_activity", now() - 2 * 24 * 3600).commit();
        PipesReengagements.enableReengagements();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void anAlarmInTheBackgroundPostsTheNotificationAndReturningRemovesIt() {
        PipesReengagements.enableReengagements();
        // Fires the first alarm; idling the main looper lets the receiver post the notification.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(app.getString(StringKey.reengagement_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(StringKey.reengagement_message), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon must be the app's ic_notification resource, and a large icon must be set
        // as well.
        assertEquals(DrawableKey.ic_notification, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());

        // Coming back clears both the shown notification and the pending alarms, and marks the app
        // visible.
        PipesReengagements.cancelReengagements();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(NotificationScheduler.getInstance().appVisible);
    }

    @Test
    public void noNotificationWhileTheAppIsVisible() throws Exception {
        PipesReengagements.enableReengagements();
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        PipesReengagements.cancelReengagements();
        // An alarm already on its way when the app came back.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Because appVisible is set, the late alarm posts nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aReengagementUnderCodeZeroIsShownAndCancelAllCancelsItsAlarm() {
        // Installs a map holding only code 0, reusing the notification of code 1, which is read
        // from the instance before the install.
        NotificationScheduler.install(app, Collections.singletonMap(0,
                new ReengagementRegistration(0, NotificationScheduler.getInstance().reengagements.get(1).notification)));
        NotificationScheduler scheduler = NotificationScheduler.getInstance();
        // Scheduled one hour ahead; cancelAll must remove this alarm even though its code is zero.
        scheduler.scheduleNotification(0, 3600);
        scheduler.cancelAll();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Scheduled again and fired, code 0 posts its notification.
        scheduler.scheduleNotification(0, 3600);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void tappingTheNotificationIsTrackedAndOpensMainActivity() throws Exception {
        // Tracker.sent is locked here and in tracked() because hits are added from another thread;
        // clearing it drops hits left by earlier tests.
        synchronized (Tracker.sent) {
            Tracker.sent.clear();
        }
        PipesReengagements.enableReengagements();
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // Sends the content intent as a tap would; the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK because it is not started from an activity.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Shown and tapped are counted under the notification's tracking id.
        assertTrue(tracked("show", "code1"));
        assertTrue(tracked("open", "code1"));
    }

    /** Waits for the analytics thread to send the hit. */
    private static boolean tracked(String action, String trackingId) throws InterruptedException {
        // 500 tries 10 ms apart give about five seconds; a hit matches on its event category
        // "notification", its action and its label (&ec, &ea, &el).
        for (int i = 0; i < 500; i++) {
            synchronized (Tracker.sent) {
                for (Map<String, String> hit : Tracker.sent) {
                    if ("notification".equals(hit.get("&ec")) && action.equals(hit.get("&ea"))
                            && trackingId.equals(hit.get("&el"))) {
                        return true;
                    }
                }
            }
            // Sleeps outside the lock, so the analytics thread can add hits in the meantime.
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void theBroadcastReschedulesAndClearsTheDailyRecordTimes() {
        // Starts with no alarms, so the two counted afterwards come from the broadcast.
        PipesReengagements.cancelReengagements();
        prefs.edit().putInt("last_time_secs", now()).putInt("before_last_time_secs", now() - 60).commit();

        // A new receiver instance handles BOOT_COMPLETED, as after a device restart.
        new PipesReengagements().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(2, alarms.getScheduledAlarms().size());
        assertFalse(prefs.contains("last_time_secs"));
        assertFalse(prefs.contains("before_last_time_secs"));
        // After boot the app counts as not visible, so the rescheduled alarms can post.
        assertFalse(NotificationScheduler.getInstance().appVisible);
    }
}
