/*
 * Checks that IconAdView ends with no drawable when every app it could promote is already
 * installed. Both packages are registered with Robolectric's package manager before the view is
 * built.
 */
package com.zalnonex.iconad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import app.util.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconAdViewTest {
    Activity activity;
    final TextureCache cache = new TextureCache();

    @Before
    public void start() {
        AppInfo.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers a bare PackageInfo so that package lookups find the app as installed.
     */
    static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void staysHiddenWhenEveryPromotedAppIsInstalled() {
        install("com.zalnonex.flow");
        install("com.zalnonex.colortwister");
        // The check runs right after construction, with no frames, so both installs must already
        // be in place.
        IconAdView view = new IconAdView(activity, cache);
        assertFalse(view.w);
        assertEquals(null, view.drawable);
    }
}
