/*
 * Checks the web fallback of openMarket: Robolectric is told that only a browser handles VIEW for
 * the details page, and to check that started activities resolve. The started intent must carry
 * that page and FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
 * context that is not an activity, such as the Application here.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
  @Test
  public void withoutAStoreAppTheWebPageOpensInANewTaskFromTheApplication() {
    Application app = RuntimeEnvironment.getApplication();
    String page = "http://play.google.com/store/apps/details?id=com.example.game";
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.example.browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
    shadowOf(app).checkActivities(true);

    PackageHelper.openMarket(app, "com.example.game", "icon");
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(page, started.getDataString());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}
