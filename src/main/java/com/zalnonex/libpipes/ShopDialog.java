/*
 * Builds the shop popup once, at construction: a text button for each entry of
 * BillingStore.PRODUCT_IDS in that list's order, then one image button for the video. All buttons
 * share ProductClickListener, where a product id means a purchase and null means the video. onShow
 * reruns the video check every time the popup appears.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Shop: one button per product of the billing store, and a video that earns hints while the ad
 * provider has one and its pause has passed.
 */
public final class ShopDialog extends PopupPanel {
    final Game game;
    private final com.badlogic.gdx.f.a.b.a_2 videoButton;

    public ShopDialog(Game game) {
        super(game, game.assets.panelBackground);
        this.game = game;
        com.badlogic.gdx.f.a.b.w buttons = new com.badlogic.gdx.f.a.b.w();
        buttons.j.e().i().b(15.0f);
        setContent(buttons);
        // PRODUCT_IDS is iterated as Objects and each entry is cast to String, so a non-String
        // entry throws ClassCastException here.
        for (Object id : BillingStore.PRODUCT_IDS) {
            String productId = (String) id;
            // "5_hints" reads "5 hints".
            com.badlogic.gdx.f.a.b.ae button = game.assets.createButton(productId.replace('_', ' '), game.assets.getButtonStyle());
            button.a(new ProductClickListener(this, productId));
            buttons.e(button).l();
        }
        videoButton = game.assets.createImageButton("video.png");
        videoButton.a(new ProductClickListener(this, null));
        buttons.e(videoButton).l();
        BackKeyHandler.register(this, new DismissRunnable(this));
        a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
    }

    @Override
    public final void onShow() {
        // Evaluated in onShow rather than the constructor, so the button reflects the rewarded
        // video's state at the moment the shop opens.
        videoButton.b = !MainActivity.canShowRewardedVideo(game.activity, game.rewardedVideo);
    }
}
