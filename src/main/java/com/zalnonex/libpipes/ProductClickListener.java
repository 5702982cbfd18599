/*
 * The tap runs on the engine side and only hides the shop and posts this object to the Android UI
 * thread; run then picks the rewarded video or a purchase.
 */
package com.zalnonex.libpipes;

/**
 * Shop button: starts the purchase of its product through the billing store, or with no product
 * shows the rewarded video. Both run on the UI thread and close the shop.
 */
final class ProductClickListener extends com.badlogic.gdx.f.a.c.e implements Runnable {
    final ShopDialog shop;
    final String productId;

    ProductClickListener(ShopDialog shop, String productId) {
        this.shop = shop;
        this.productId = productId;
    }

    @Override
    public final void a() {
        shop.hide();
        // Passes itself as the Runnable, so run executes later on the UI thread, after the shop is
        // already hidden.
        shop.game.activity.runOnUiThread(this);
    }

    @Override
    public final void run() {
        Game game = shop.game;
        // A null productId means the rewarded video, shown only when canShowRewardedVideo allows
        // it; otherwise the tap does nothing more.
        if (productId == null) {
            if (MainActivity.canShowRewardedVideo(game.activity, game.rewardedVideo)) {
                MainActivity.showRewardedAd(game.activity, game.rewardedVideo);
            }
        } else {
            game.billing.purchase(productId);
        }
    }
}
