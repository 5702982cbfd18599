/*
 * Robolectric tests of Analytics and ReferrerTracker, which read the hits sent from Tracker.sent,
 * a shared list. started() initialises the app info, starts analytics, reaches the private static
 * tracker, waits for its handler to drain and then clears the hits sent before, so each test
 * counts only its own. Events go out from the tracker's handler, so idle() must run before hits()
 * is read.
 */
package adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.AppInfo;

import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /** Starts analytics (once per process, as the app does) and waits for its thread to be idle. */
    static AnalyticsTracker started() throws Exception {
        // As the app's start does.
        AppInfo.init(RuntimeEnvironment.getApplication());
        Analytics.start(RuntimeEnvironment.getApplication());
        // Reflection reaches the private static tracker that start set; the tests need its
        // handler, its context and its started flag.
        Field f = Analytics.class.getDeclaredField("tracker");
        f.setAccessible(true);
        AnalyticsTracker tracker = (AnalyticsTracker) f.get(null);
        // Waiting before the clear lets start-up hits arrive first, so they cannot leak into a
        // test's counts.
        idle(tracker);
        synchronized (Tracker.sent) {
            Tracker.sent.clear();
        }
        return tracker;
    }

    static void idle(AnalyticsTracker tracker) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // A handler runs its posts in order, so once the latch fires every earlier post has run;
        // five seconds bounds a stuck thread.
        tracker.handler.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    static List<Map<String, String>> hits(String category) {
        List<Map<String, String>> found = new ArrayList<>();
        // Locked on the list itself because hits are added from the handler's thread.
        synchronized (Tracker.sent) {
            for (Map<String, String> hit : Tracker.sent)
                if (category.equals(hit.get("&ec")))
                    found.add(hit);
        }
        return found;
    }

    @Test
    public void hitsCarryStoredAndOverriddenCustomDimensions() throws Exception {
        AnalyticsTracker tracker = started();
        // The stored "x,blue" must turn into "blue" in &cd2, the part after the comma.
        PreferenceManager.getDefaultSharedPreferences(tracker.context).edit().putString("ana_cust2", "x,blue").commit();
        Analytics.setCustomDimension("gold");
        Analytics.trackEvent("dims", "a", "b", 2L);
        // Setting null must drop &cd5 from later hits, which the last assert checks.
        Analytics.setCustomDimension(null);
        Analytics.trackEvent("dims", "c", "d", 3L);
        idle(tracker);
        List<Map<String, String>> hits = hits("dims");
        assertEquals("blue", hits.get(0).get("&cd2"));
        assertEquals("gold", hits.get(0).get("&cd5"));
        assertEquals(null, hits.get(1).get("&cd5"));
    }

    @Test
    public void installReferrerIsReportedOnce() throws Exception {
        AnalyticsTracker tracker = started();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tracker.context);
        prefs.edit().putString("cmn.refkey", "utm_source=x&utm_campaign=spring&utm_medium=banner&rowindex=3")
                .remove("cmn.reftracked").commit();
        // started is reset so that each run behaves like a fresh app start; the second run in the
        // same start must not report again.
        tracker.started = false;
        new ReferrerTracker(tracker).run();
        new ReferrerTracker(tracker).run();
        // The next start of the app finds the report done.
        tracker.started = false;
        new ReferrerTracker(tracker).run();

        List<Map<String, String>> hits = hits("market_install");
        assertEquals(1, hits.size());
        // The campaign "spring" becomes the action, the medium "banner" the label and rowindex 3
        // the value.
        assertEquals("spring", hits.get(0).get("&ea"));
        assertEquals("banner", hits.get(0).get("&el"));
        assertEquals("3", hits.get(0).get("&ev"));
        // The stored flag is what lets the third run, at a later start, find the report done.
        assertTrue(prefs.getBoolean("cmn.reftracked", false));
    }
}
