package com.zalnonex.iconad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.util.AppInfo;

import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.u;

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

    static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheFirstPromotedAppNotInstalledAndATapOpensItsStorePage() {
        // The first entry shipped in iconad.json is installed, so the second is promoted. Its icon
        // is already in memory.
        install("com.zalnonex.flow");
        u icon = new u(new p(new n(64, 64, com.badlogic.gdx.graphics.p.RGBA8888), false, true));
        cache.put("http://127.0.0.1:8080/icons/com.zalnonex.colortwister.png", icon);
        j stage = new j();
        IconAdView view = new IconAdView(activity, cache);
        stage.a(view);
        assertTrue(view.w);
        assertNotNull(view.drawable);

        stage.touchDown(70, 1280 - 70, 0, 0);
        stage.touchUp(70, 1280 - 70, 0, 0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertTrue(market.getDataString().startsWith("market://details?id=com.zalnonex.colortwister&referrer="));
        assertTrue(market.getDataString().endsWith("utm_campaign%3Diconad"));
    }

    @Test
    public void staysHiddenWhenEveryPromotedAppIsInstalled() {
        install("com.zalnonex.flow");
        install("com.zalnonex.colortwister");
        IconAdView view = new IconAdView(activity, cache);
        assertFalse(view.w);
        assertEquals(null, view.drawable);
    }
}
