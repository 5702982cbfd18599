/*
 * Level overlay that holds the hint controls and a lives counter. The corner image, hint image,
 * amount image and lives label all share one HintClickListener, so a press on any of them counts
 * as a hint request. A ShopDialog made here is both registered through HudRefreshRunnable and
 * given to that listener for the case with no lives left. b() and c() return the corner image's A
 * and B.
 */
package com.zalnonex.libpipes;

final class LevelHud extends com.badlogic.gdx.f.a.b.ap {
    private final Game game;
    private com.badlogic.gdx.f.a.b_2 cornerButton;
    private com.badlogic.gdx.f.a.b_2 hintButton;
    private com.badlogic.gdx.f.a.b_2 amountButton;
    private com.zalnonex.ui.NumberLabel livesLabel;

    public LevelHud(final Game game, TutorialDefinition level, LevelBoard board) {
        this.game = game;
        final ShopDialog panel = new ShopDialog(game);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new HudRefreshRunnable(this, game, panel)));
        final HintClickListener listener = new HintClickListener(this, game, board, level, panel);
        this.cornerButton = new com.badlogic.gdx.f.a.b.f(Game.mirroredDrawable(game.assets.getTexture("corner-btn.png")));
        this.cornerButton.a(listener);
        this.c(this.cornerButton);
        this.hintButton = new com.badlogic.gdx.f.a.b.f(game.assets.getTexture("hint.png"));
        this.hintButton.a(listener);
        this.c(this.hintButton);
        this.amountButton = new com.badlogic.gdx.f.a.b.f(game.assets.getTexture("amount.png"));
        this.amountButton.a(listener);
        this.c(this.amountButton);
        com.badlogic.gdx.f.a.b.j style = new com.badlogic.gdx.f.a.b.j();
        style.a = game.assets.font;
        style.b = new com.badlogic.gdx.graphics.Color(game.getTheme().getTextColor());
        this.livesLabel = new com.zalnonex.ui.NumberLabel(style);
        this.livesLabel.a(listener);
        this.c(this.livesLabel);
        this.e(this.b(), this.c());
        this.c_();
        if (this.ab_2) {
            this.e(this.b(), this.c());
            this.c_();
        }
        // Placement is chained: the hint and amount images are placed from the corner image, and
        // the lives label from the amount image.
        this.hintButton.a(this.cornerButton.c(1), this.cornerButton.d(1), 1);
        this.amountButton.a(this.cornerButton.y, this.cornerButton.d(1), 1);
        this.livesLabel.a(this.amountButton.c(1), this.amountButton.d(1), 1);
    }

    @Override
    public final float b() {
        return this.cornerButton.A;
    }

    @Override
    public final float c() {
        return this.cornerButton.B;
    }

    @Override
    public final void a(float delta) {
        super.a(delta);
        // Negative lives are shown as 0. The label is moved again only when setValue reports a
        // change, using the same anchor as in the constructor.
        int lives = Math.max(0, this.game.saveManager.progress.getLives());
        if (this.livesLabel.setValue(lives)) {
            this.livesLabel.s();
            this.livesLabel.a(this.amountButton.c(1), this.amountButton.d(1), 1);
        }
    }
}
