/*
 * Starts MainActivity as Color Twister on a device that also has Flow, and follows the offer
 * through to the login hint. The AppInfo singleton is swapped through reflection for one built
 * with Color Twister's package name. The saved instance is put back after the test, so other tests
 * see the original.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import app.util.AppInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Flow upgrade offer MainActivity makes as Color Twister, with Flow installed. */
@RunWith(RobolectricTestRunner.class)
public class FlowUpgradeTest {
    private Field appInfo;
    private Object kept;
    private ActivityController<MainActivity> controller;

    @Before
    public void arrange() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo flow = new PackageInfo();
        flow.packageName = "com.zalnonex.flow";
        flow.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(flow);
        // AppInfo keeps the instance made at the app's start; init makes this one, as it makes
        // any, from an application context, here one that answers Color Twister's package name.
        appInfo = AppInfo.class.getDeclaredField("instance");
        appInfo.setAccessible(true);
        kept = appInfo.get(null);
        // Cleared after saving so that init builds a fresh instance; restore puts the saved one
        // back.
        appInfo.set(null, null);
        AppInfo.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning itself keeps the overridden package name; the wrapped application's
                // own context would answer the real one.
                return this;
            }

            @Override
            public String getPackageName() {
                return "com.zalnonex.colortwister";
            }
        });
    }

    @After
    public void restore() throws ReflectiveOperationException {
        // Stops the activity first, then restores the saved AppInfo for later tests.
        if (controller != null) Player.stop(controller);
        appInfo.set(null, kept);
    }

    @Test
    public void theKeepProgressOfferStaysOverTheHomeScreenAndItsOkShowsTheLoginHint() throws InterruptedException {
        controller = Player.start();
        assertFalse(Player.find(HomeScreen.class).isEmpty());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keep Game Progress", shadowOf(offer).getTitle());
        assertTrue(offer.isShowing());
        // Clicking OK through the real button runs the dialog's listener. The frames that follow
        // let the hint dialog come up before it is read as the latest one.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Player.frames(100);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Google Games Login", shadowOf(hint).getTitle());
        assertTrue(hint.isShowing());
    }
}
