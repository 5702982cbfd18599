/*
 * Builds the main menu over the home background: a framed title image, a row of start, quick game
 * and daily puzzle text buttons, and a row of achievements, leaderboard, tutorial and shop image
 * buttons. Each of the five dialogs or screens is made once in the constructor and paired with two
 * things: a runnable that registers it with the game, and a click listener that receives that same
 * object. Achievements and leaderboards call the game's services directly. A
 * HomeScreenRefreshRunnable given to ActorUtil.runOnShow calls game.refresh(), and the overridden
 * a() places the icon ad that the constructor creates.
 */
package com.zalnonex.libpipes;

import com.zalnonex.iconad.IconAdView;

public final class HomeScreen extends com.badlogic.gdx.f.a.b.w {
    /**
     * Created in the constructor and placed only in a().
     */
    private IconAdView iconAd;

    public HomeScreen(Game game) {
        final AssetLoader loader = game.assets;
        final com.badlogic.gdx.graphics.u homeBg = loader.getTexture("home-bg.jpg");
        this.c(new com.zalnonex.libpipes.widgets.OrientationLayout(homeBg));
        final com.zalnonex.libpipes.widgets.FramedDrawable title = new com.zalnonex.libpipes.widgets.FramedDrawable(loader.getTexture("title.jpg"), loader.getTexture("title-border.png"), 16, 14, 22, 22);
        com.badlogic.gdx.f.a.b.f titleImage = new com.badlogic.gdx.f.a.b.f(title);
        final DifficultySelectScreen difficultySelect = new DifficultySelectScreen(game);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new HomeScreenShowRunnable(this, game, difficultySelect)));
        final com.badlogic.gdx.f.a.b.a_2 startButton = game.createTextButton(StringKey.start);
        startButton.a(new StartClickListener(this, difficultySelect));
        final QuickGameDialog quickGameDialog = new QuickGameDialog(game);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new QuickGameShowRunnable(this, game, quickGameDialog)));
        final com.badlogic.gdx.f.a.b.a_2 quickGameButton = game.createTextButton(StringKey.quick_game);
        quickGameButton.a(new QuickGameClickListener(this, quickGameDialog));
        final DailyPuzzleDialog dailyPuzzleDialog = new DailyPuzzleDialog(game);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new DailyPuzzleShowRunnable(this, game, dailyPuzzleDialog)));
        final com.badlogic.gdx.f.a.b.a_2 dailyPuzzleButton = game.createTextButton(StringKey.daily_puzzle);
        dailyPuzzleButton.a(new DailyPuzzleClickListener(this, dailyPuzzleDialog));
        // Ten tutorial types in this order, ending with HINT, which is the same type
        // HintClickListener shows alone on the first hint press.
        final TutorialScreen tutorial = new TutorialScreen(game, TutorialType.TAP, TutorialType.SWIPE, TutorialType.TWO_CORNERS, TutorialType.T_SECTION, TutorialType.BRIDGE, TutorialType.ROTATE_ENDS, TutorialType.MIXING1, TutorialType.MIXING2, TutorialType.UNUSED, TutorialType.HINT);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new TutorialShowRunnable(this, game, tutorial)));
        final com.badlogic.gdx.f.a.b.a_2 tutorialBtn = loader.createImageButton("tutorial.png");
        tutorialBtn.a(new TutorialClickListener(this, tutorial));
        final ShopDialog panel = new ShopDialog(game);
        this.a(com.badlogic.gdx.f.a.a.a_2.a(new ShopShowRunnable(this, game, panel)));
        com.badlogic.gdx.f.a.b.a_2 storeBtn = loader.createImageButton("shop.png");
        storeBtn.a(new StoreClickListener(this, panel));
        com.badlogic.gdx.f.a.b.a_2 achievementsBtn = loader.createImageButton("achievements.png");
        achievementsBtn.a(new AchievementsClickListener(this, game));
        com.badlogic.gdx.f.a.b.a_2 leaderboardBtn = loader.createImageButton("leaderboard.png");
        leaderboardBtn.a(new LeaderboardClickListener(this, game));
        this.iconAd = new IconAdView(game.activity, game.iconTextures);
        DialogHelper.getInstance().reset();
        this.e(titleImage).l();
        com.badlogic.gdx.f.a.b.w topRow = new com.badlogic.gdx.f.a.b.w();
        topRow.e(startButton).c(10f).l();
        topRow.e(quickGameButton).c(10f).l();
        topRow.e(dailyPuzzleButton).c(10f).l();
        this.e(topRow).l();
        com.badlogic.gdx.f.a.b.w bottomRow = new com.badlogic.gdx.f.a.b.w();
        bottomRow.e(achievementsBtn).c(10f);
        bottomRow.e(leaderboardBtn).c(10f);
        bottomRow.e(tutorialBtn).c(10f);
        bottomRow.e(storeBtn).c(10f);
        this.e(bottomRow).l();
        // Passes an origin of 0, 0 and the display's full width and height.
        this.a(0, 0, game.display.size.width, game.display.size.height);
        com.zalnonex.ui.ActorUtil.runOnShow(this, new HomeScreenRefreshRunnable(this, game));
    }

    @Override
    protected final void a() {
        // The base a() runs before the icon ad is sized and placed.
        super.a();
        // The icon ad is sized before placement, because the offsets subtract the icon ad's own A
        // and B.
        this.iconAd.e(150, 150);
        IconAdView iconAd = this.iconAd;
        // Sizing, adding and placing repeat on every call of a(), not only the first. For example,
        // with this.A at 1280 and iconAd.A at 150, the x offset is 1280 - 150 - 10 = 1120; y is
        // worked out the same way from B.
        this.c(iconAd);
        // Keep the icon ad in the top-right corner
        iconAd.c(this.A - iconAd.A - 10, this.B - iconAd.B - 10);
    }
}
