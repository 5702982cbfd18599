/*
 * Feeds PlayerStatsCallback a successful result with hand-set stats, then reads back the
 * player-category hits that Analytics sends through Tracker. It checks which stats become hits and
 * how their values are scaled.
 */
package com.zalnonex.game.social;

import static org.junit.Assert.assertEquals;

import adbanner.Analytics;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stats the Play Games stand-in leaves unset (SocialTest): set ones are scaled, unset ones skipped. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatsCallbackTest {
    @Test
    public void playerStatsGoToAnalyticsScaledAndUnsetOnesSkipped() throws Exception {
        Analytics.start(RuntimeEnvironment.getApplication());
        // Tracker.sent is shared with the sending side, so it is cleared, and later read, only
        // under its own lock.
        synchronized (Tracker.sent) {
            Tracker.sent.clear();
        }
        new PlayerStatsCallback(null).a(new com.google.android.gms.games.i.g() {
            // Status code 0 is the success code, so the callback goes on to read the stats.
            public Status b() { return new Status(0); }
            public com.google.android.gms.games.i.a_2 c() {
                return new com.google.android.gms.games.i.a_2() {
                    public float b() { return 1.5f; }
                    public float c() { return 0.257f; }
                    public int d() { return -1; }
                    public int e() { return -1; }
                    public int f() { return 3; }
                    public float g() { return -1; }
                    public float h() { return -1; }
                    public float i() { return 0.5f; }
                };
            }
        });
        Map<String, String> values = new HashMap<String, String>();
        // Hits can arrive after the call returns, so the list is re-read every 100 ms for up to 5
        // seconds, stopping once spend_probability is among them.
        for (int wait = 0; wait < 50 && !values.containsKey("spend_probability"); wait++) {
            Thread.sleep(100);
            synchronized (Tracker.sent) {
                for (Map<String, String> hit : Tracker.sent) {
                    if ("player".equals(hit.get("&ec"))) {
                        values.put(hit.get("&el"), hit.get("&ev"));
                    }
                }
            }
        }
        // Worked from the set values: 1.5 becomes 90 and 0.5 becomes 50; 0.257 becomes 25 rather
        // than 26, so the fraction is cut off; 3 stays 3. The four -1 values send nothing.
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("churn", "25");
        expected.put("session_seconds", "90");
        expected.put("sessions", "3");
        expected.put("spend_probability", "50");
        assertEquals(expected, values);
    }
}
