/*
 * Checks that ReferrerReceiver keeps only the first referrer and runs its callback once. The
 * static callback is cleared by reflection first, so a callback left by an earlier test in the
 * same process is gone before setCallback.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
  @Test
  public void firstReferrerIsStoredAndRunsTheCallbackOnce() {
    Application app = RuntimeEnvironment.getApplication();
    ReflectionHelpers.setStaticField(ReferrerReceiver.class, "callback", null);
    AtomicInteger runs = new AtomicInteger();
    ReferrerReceiver.setCallback(runs::incrementAndGet);

    ReferrerReceiver receiver = new ReferrerReceiver();
    Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
    // Each call gets a copy of the base intent, so an extra from one call never reaches the next;
    // without a referrer extra nothing is stored and the callback does not run.
    receiver.onReceive(app, new Intent(intent));
    assertEquals(0, runs.get());
    receiver.onReceive(app, new Intent(intent).putExtra("referrer", "utm_source=first"));
    // A second referrer neither replaces the first nor runs the callback again.
    receiver.onReceive(app, new Intent(intent).putExtra("referrer", "utm_source=second"));

    assertEquals("utm_source=first", ReferrerReceiver.getStoredReferrer(app));
    assertEquals(1, runs.get());
  }
}
