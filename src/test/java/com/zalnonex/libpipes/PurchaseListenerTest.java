/*
 * Buys products through the game's BillingStore with the test IabHelper, which finds a product
 * paid only after IabHelper.pay. Each test checks the hints, the ads flag, the banners and the
 * toast that a purchase gives. Restarts check what was saved and what the store still reports as
 * owned. After the activity is destroyed, a purchase reports the store error.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static com.zalnonex.libpipes.Player.frames;

import android.view.View;

import com.android.vending.billing.IabHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Buying products through the BillingStore and PurchaseListener MainActivity builds. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListenerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private BillingStore store;

    @Before
    public void start() throws Exception {
        controller = Player.start();
        activity = controller.get();
        // The BillingStore held by MainActivity's private game.
        store = Player.game(activity).billing;
    }

    @After
    public void finish() {
        Player.stop(controller);
    }

    /** Buys as the shop does, paid only when the test's own call makes the store pay. */
    private void buy(String productId, boolean paid) {
        if (paid) {
            // Pays before purchasing; without this, the store fails the purchase and shows
            // billing_error_purchase.
            IabHelper.pay(productId);
        }
        store.purchase(productId);
        // 100 ms of frames let the store's answer and its toast arrive.
        frames(100);
    }

    private int hints() {
        return activity.gameSession.progress.getLives();
    }

    private void assertBannersShown(boolean shown) {
        // Ads shown means the progress does not have ads hidden.
        assertEquals(!shown, activity.gameSession.progress.areAdsHidden());
        // The home screen shows the big banner in portrait while ads show.
        assertEquals(shown ? View.VISIBLE : View.GONE, activity.bigBanner.getVisibility());
        assertEquals(View.GONE, activity.smallBanner.getVisibility());
    }

    private void assertToast(int resId) {
        assertEquals(activity.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidPurchaseShowsTheErrorAndGrantsNothing() {
        int hints = hints();
        buy("super_pack", false);
        assertToast(StringKey.billing_error_purchase);
        assertEquals(hints, hints());
        assertBannersShown(true);
    }

    @Test
    public void paidHintPacksAddHintsAndSuperPackAlsoTurnsAdsOffAllSaved() throws Exception {
        int hints = hints();
        buy("5_hints", true);
        buy("10_hints", true);
        buy("20_hints", true);
        // 5 + 10 + 20 = 35 hints.
        assertEquals(hints + 35, hints());
        assertBannersShown(true);
        assertToast(StringKey.billing_purchase_completed);

        ShadowToast.reset();
        buy("super_pack", true);
        // super_pack adds 25 more (60 − 35) and hides ads.
        assertEquals(hints + 60, hints());
        assertBannersShown(false);
        assertToast(StringKey.billing_purchase_completed);

        // A new start loads what was bought.
        controller.pause().stop().destroy();
        // start() builds a new activity, which loads the saved progress.
        start();
        assertEquals(hints + 60, hints());
        assertBannersShown(false);
    }

    @Test
    public void paidNoAdsTurnsTheBannersOffWithoutHints() {
        int hints = hints();
        buy("no_ads", true);
        assertBannersShown(false);
        assertEquals(hints, hints());
        assertToast(StringKey.billing_purchase_completed);
    }

    @Test
    public void paidNoAdsStaysOwnedAtTheStoreAHintPackIsConsumedAndEachIsGrantedOnce() throws Exception {
        int hints = hints();
        ShadowToast.reset();
        buy("no_ads", true);
        buy("5_hints", true);
        // A new start sets the store up again and asks it what is owned.
        controller.pause().stop().destroy();
        start();
        // Only no_ads is still owned, because the hint pack was consumed when it was granted;
        // after the restart hints stay at +5 and only the two purchase toasts have appeared.
        assertEquals(Arrays.asList("no_ads"), store.helper.queryOwned(Arrays.asList("no_ads", "5_hints")));
        assertEquals(hints + 5, hints());
        assertBannersShown(false);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void afterDestroyTheDisposedStoreReportsTheStoreError() {
        controller.pause().stop().destroy();
        // The purchase is unpaid here, and the store was disposed by destroy.
        buy("5_hints", false);
        assertToast(StringKey.billing_error_store);
    }
}
