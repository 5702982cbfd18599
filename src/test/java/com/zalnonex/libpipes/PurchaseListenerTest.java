package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.vending.billing.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying products through BillingStore and PurchaseListener, built as MainActivity builds them. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListenerTest {
    private Activity activity;
    private SaveManager gameSession;
    private BillingStore store;
    private int adsDisabled;
    private AdController ads;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new AdController() {
            @Override
            public void update(boolean adsEnabled, long firstSeenMillis) {
            }

            @Override
            public void disableAds() {
                adsDisabled++;
            }
        };
        gameSession = start();
        store = new BillingStore(activity, new PurchaseListener(activity, gameSession, ads));
    }

    /** A SaveManager as MainActivity makes it, once it has loaded the saved progress. */
    private SaveManager start() throws InterruptedException {
        SaveManager manager = new SaveManager(activity, ads);
        for (int i = 0; i < 500 && !manager.progress.isLoaded(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(manager.progress.isLoaded());
        return manager;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void buy(String productId, boolean paid) {
        if (paid) {
            IabHelper.pay(productId);
        }
        store.purchase(productId);
        idle();
    }

    @Test
    public void anUnpaidPurchaseShowsTheErrorAndGrantsNothing() {
        int hints = gameSession.progress.getLives();
        for (Object productId : BillingStore.PRODUCT_IDS) {
            ShadowToast.reset();
            buy((String) productId, false);
            assertEquals(activity.getString(StringKey.billing_error_purchase), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(hints, gameSession.progress.getLives());
        assertFalse(gameSession.progress.areAdsHidden());
        assertEquals(0, adsDisabled);
    }

    @Test
    public void paidHintPacksAddTheirHintsAndSave() throws InterruptedException {
        int hints = gameSession.progress.getLives();
        buy("5_hints", true);
        buy("10_hints", true);
        buy("20_hints", true);
        assertEquals(hints + 35, gameSession.progress.getLives());
        assertFalse(gameSession.progress.areAdsHidden());
        assertEquals(activity.getString(StringKey.billing_purchase_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(hints + 35, start().progress.getLives());
    }

    @Test
    public void noAdsHidesAdsAndSuperPackAlsoAddsHints() {
        int hints = gameSession.progress.getLives();
        buy("no_ads", true);
        assertTrue(gameSession.progress.areAdsHidden());
        assertEquals(1, adsDisabled);
        assertEquals(hints, gameSession.progress.getLives());

        buy("super_pack", true);
        assertEquals(2, adsDisabled);
        assertEquals(hints + 25, gameSession.progress.getLives());
        assertEquals(activity.getString(StringKey.billing_purchase_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDisposedStoreReportsTheStoreError() {
        store.helper.dispose();
        store.helper = null;
        buy("5_hints", false);
        assertEquals(activity.getString(StringKey.billing_error_store), ShadowToast.getTextOfLatestToast());
    }
}
