/*
 * Ties the engine lifecycle to the app: create builds assets, stage, display size, the puzzle
 * cache and a daemon generator thread, then the home screen, and render acts and draws the stage
 * each frame. Screens and overlays go through setScreen, registerDialog and closePopup, which tell
 * the GameListener so banners match the current screen. Level keys are plain strings whose prefix
 * picks adventure, daily or quick play; the static helpers build and parse them, and loadLevel
 * turns one into a puzzle by waiting on the cache. Progress is read and saved through the
 * SaveManager.
 */
package com.zalnonex.libpipes;

import android.app.Activity;

import com.zalnonex.ads.AdProvider;
import com.zalnonex.iconad.TextureCache;
import com.zalnonex.libpipes.widgets.PopupPanel;
import com.zalnonex.pipes.PipeLevelGenerator;
import com.zalnonex.ui.ActorUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The game: the engine's application listener and the hub every screen calls. It owns the stage,
 * the assets, the puzzle cache and its generator thread, shows one screen at a time with its
 * popups over it, and hands the back key to the topmost one shown.
 */
public class Game extends StageHost implements com.badlogic.gdx.ApplicationListener {
    /**
     * Supplies strings through getString; other classes also post work to its UI thread.
     */
    public final Activity activity;
    final GameListener listener;
    public final SaveManager saveManager;
    final BillingStore billing;
    final AdProvider rewardedVideo;

    /**
     * Null until create runs; createTextButton and the screens read it, so no UI may be built
     * before create.
     */
    AssetLoader assets;
    final TextureCache iconTextures = new TextureCache();
    final PlayTimer timer = new PlayTimer();
    final Display display = new Display();
    /** The level key whose puzzle shows each tutorial step; only steps in here are ever shown. */
    final Map<TutorialType, String> tutorials = new HashMap<TutorialType, String>();
    /**
     * Set only by setScreen; refresh hands it to the listener again.
     */
    com.badlogic.gdx.f.a.b_2 currentScreen;
    /**
     * Created in create and shared with the generator thread, which fills it while loadLevel waits
     * on it.
     */
    PuzzleCache cache;

    private final Theme theme = new Theme();
    private final Config config = new Config();
    private final ActionFactory actionFactory = new ActionFactory();
    /**
     * getLevelDefinition's own cache, keyed by level key and never cleared; building a preview
     * takes nothing from the puzzle cache.
     */
    private final Map<String, TutorialDefinition> previews = new HashMap<String, TutorialDefinition>();
    /**
     * Set by the engine's pause and resume callbacks, read only through isPaused.
     */
    private boolean paused;

    public Game(Activity activity, GameListener listener, SaveManager saveManager, BillingStore billing, AdProvider rewardedVideo) {
        this.activity = activity;
        this.listener = listener;
        this.saveManager = saveManager;
        this.billing = billing;
        this.rewardedVideo = rewardedVideo;
        // The first seven steps, TAP to HINT, use easy adventure levels 0 to 6 in step order.
        tutorials.put(TutorialType.TAP, "easy-adventure/0");
        tutorials.put(TutorialType.SWIPE, "easy-adventure/1");
        tutorials.put(TutorialType.TWO_CORNERS, "easy-adventure/2");
        tutorials.put(TutorialType.T_SECTION, "easy-adventure/3");
        tutorials.put(TutorialType.BRIDGE, "easy-adventure/4");
        tutorials.put(TutorialType.ROTATE_ENDS, "easy-adventure/5");
        tutorials.put(TutorialType.HINT, "easy-adventure/6");
        // Mixed colours and spare pipes come only in hard levels.
        tutorials.put(TutorialType.MIXING1, "hard-adventure/0");
        tutorials.put(TutorialType.MIXING2, "hard-adventure/1");
        tutorials.put(TutorialType.UNUSED, "hard-adventure/2");
    }

    //
    // Engine callbacks
    //

    @Override
    public void create() {
        // Assets come first because the home screen built at the end of create reads them.
        assets = new AssetLoader();
        stage = new com.badlogic.gdx.f.a.j();
        // Display size is taken once from the new stage, before any screen or popup is built,
        // since popups size themselves to it.
        display.size.width = stage.b.b;
        display.size.height = stage.b.c;
        // Touches and the back key go to the stage; the back key reaches the actor with the
        // keyboard focus.
        com.badlogic.gdx.h.input.setInputProcessor(stage);
        com.badlogic.gdx.h.input.setCatchBackKey(true);
        // The cache must exist before the generator thread that fills it starts and before any
        // level is loaded.
        cache = new PuzzleCache(this);
        PuzzleGeneratorThread generator = new PuzzleGeneratorThread(cache);
        // As a daemon the thread does not keep the process alive on exit.
        generator.setDaemon(true);
        generator.start();
        setScreen(new HomeScreen(this));
        // Called after setScreen, so the listener has already been asked about the home screen
        // when it learns ads may start.
        listener.onAdsReady();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // Actions run in act before draw, so each frame draws the positions just computed.
        stage.act(com.badlogic.gdx.h.b.f());
        stage.draw();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void dispose() {
    }

    //
    // Screens
    //

    /**
     * Replaces the screen and drops everything shown over the old one.
     */
    final void setScreen(com.badlogic.gdx.f.a.b_2 screen) {
        while (stage.d.I.b > 0) {
            stage.d.I.a(stage.d.I.b - 1).i();
        }
        // currentScreen is set before the listener is told, and the new screen is added, focused
        // and marked shown, in that order, before banners are chosen for it.
        currentScreen = screen;
        stage.a(screen);
        stage.b(screen);
        ActorUtil.shown(screen);
        listener.shouldShowAd(screen);
    }

    /**
     * Puts a dialog or overlay over the screen. Popups stay hidden, and take the keyboard focus,
     * when they show themselves; anything else takes it now.
     */
    final void registerDialog(com.badlogic.gdx.f.a.b_2 actor) {
        stage.a(actor);
        if (!(actor instanceof PopupPanel)) {
            stage.b(actor);
        }
    }

    /**
     * Hides the popups still shown, once the puzzle they started is up.
     */
    final void closePopup() {
        // Only PopupPanel entries with shown set are hidden; the screen and any other entry stay
        // where they are.
        for (int i = stage.d.I.b - 1; i >= 0; i--) {
            Object child = stage.d.I.a(i);
            if (child instanceof PopupPanel && ((PopupPanel) child).shown) {
                ((PopupPanel) child).hide();
            }
        }
    }

    /**
     * Banners follow the screen shown.
     */
    final void refresh() {
        // setScreen already asks on each change; this asks again for the same screen when
        // something else may have changed which banners apply.
        listener.shouldShowAd(currentScreen);
    }

    final void onLeaveLevel() {
        listener.onGameOver();
    }

    final boolean isPaused() {
        return paused;
    }

    //
    // Levels and results
    //

    /**
     * Blocks until the generator has the puzzle.
     */
    final TutorialDefinition loadLevel(String key) {
        // takePuzzle waits on the generator thread started in create; the key is stamped on the
        // result so the level carries the key it was loaded under.
        TutorialDefinition level = cache.takePuzzle(key);
        level.key = key;
        return level;
    }

    /**
     * A level built here, for previews only; each is built once.
     */
    final TutorialDefinition getLevelDefinition(String key) {
        // Built synchronously on the calling thread with a fresh factory and null as the second
        // argument, then kept for every later call with the same key.
        TutorialDefinition level = previews.get(key);
        if (level == null) {
            level = getConfig().getLevelFactory().createLevel(key, null);
            level.key = key;
            previews.put(key, level);
        }
        return level;
    }

    final String getLevelName(String key) {
        // Daily and quick keys are checked first because difficultyOf and levelIndexOf only parse
        // adventure keys.
        if (key.startsWith("daily-puzzle/")) {
            return getString(StringKey.daily_puzzle);
        }
        if (key.startsWith("quick/")) {
            return getString(StringKey.quick_game);
        }
        // Only EASY gets dif_easy; MEDIUM, HARD and INSANE all get dif_hard. For hard-adventure/4
        // the result is the dif_hard string, a space and 5, as indexes are shown from 1.
        return getString(difficultyOf(key) == Difficulty.EASY ? StringKey.dif_easy : StringKey.dif_hard) + " " + (levelIndexOf(key) + 1);
    }

    /**
     * Adventure levels are kept by their own key; quick and daily puzzles have none.
     */
    final String getBaseKey(String key) {
        // easy-adventure/3 keeps its key; quick/EASY and daily-puzzle keys give null.
        return key.contains("-adventure/") ? key : null;
    }

    /**
     * Key of the first adventure level of that difficulty with no result yet.
     */
    final String getNextAdventureKey(Difficulty difficulty) {
        // Scans from 0 and stops at the first index without a best time, so with results for 0, 1
        // and 3 it returns index 2.
        int index = 0;
        while (bestTime(levelName(difficulty, index)) != null) {
            index++;
        }
        return levelName(difficulty, index);
    }

    /**
     * Best time in seconds, or null when the level has no result.
     */
    final Integer bestTime(String key) {
        return saveManager.progress.getBestTime(key);
    }

    final boolean isDailyPuzzleCompleted() {
        // Today's key is recomputed on each call, so the answer turns false again at local
        // midnight.
        return bestTime(getDailyPuzzleKey()) != null;
    }

    final void saveProgress() {
        // Only asks for a save; when it is written is up to SaveManager.
        saveManager.requestSave();
    }

    //
    // Keys: "easy-adventure/<n>", "hard-adventure/<n>", "daily-puzzle/<day>", "quick/<DIFFICULTY>"
    //

    static String levelName(Difficulty difficulty, int index) {
        // MEDIUM with 2 gives medium-adventure/2; the name is lower-cased here and upper-cased
        // back in difficultyOf.
        return difficulty.name().toLowerCase() + "-adventure/" + index;
    }

    static int levelIndexOf(String key) {
        // Parses what follows the last slash, so easy-adventure/12 gives 12; quick keys end in a
        // difficulty name and throw NumberFormatException.
        return Integer.parseInt(key.substring(key.lastIndexOf('/') + 1));
    }

    static Difficulty difficultyOf(String key) {
        // Takes the text before the first dash, so hard-adventure/4 gives HARD, while a
        // daily-puzzle key gives DAILY and valueOf throws IllegalArgumentException.
        return Difficulty.valueOf(key.substring(0, key.indexOf('-')).toUpperCase());
    }

    static String nextKey(String key) {
        // Keeps the prefix and adds one to the number: easy-adventure/6 gives easy-adventure/7 and
        // daily-puzzle/100 gives daily-puzzle/101.
        return key.substring(0, key.lastIndexOf('/') + 1) + (levelIndexOf(key) + 1);
    }

    /**
     * Days since 1970 by the local calendar, so the key changes at local midnight and nextKey gives
     * tomorrow's.
     */
    static String getDailyPuzzleKey() {
        Calendar now = Calendar.getInstance();
        // UTC millis plus the zone and daylight offsets, then divided by 86,400,000 ms per day; in
        // a zone two hours ahead, 23:00 UTC on day n counts as 01:00 on day n+1.
        long localMillis = now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
        return "daily-puzzle/" + (localMillis / (24L * 60 * 60 * 1000));
    }

    static String getQuickKey(Difficulty difficulty) {
        // Uses the enum name unchanged, so quick/HARD stays upper-case, unlike adventure keys.
        return "quick/" + difficulty.name();
    }

    //
    // Looks
    //

    final String getString(int resId) {
        return activity.getString(resId);
    }

    final void playSound(com.badlogic.gdx.audio.Sound sound, float volume) {
        sound.play(volume);
    }

    final com.badlogic.gdx.f.a.b.ae createTextButton(int resId) {
        // Reads the shared button style from assets, so it only works once create has run.
        return assets.createButton(getString(resId), assets.getButtonStyle());
    }

    /**
     * The corner picture mirrored, for the top-right corner.
     */
    static com.badlogic.gdx.f.a.c.i mirroredDrawable(com.badlogic.gdx.graphics.u texture) {
        com.badlogic.gdx.graphics.g2d.y sprite = new com.badlogic.gdx.graphics.g2d.y(texture);
        sprite.a(true, false);
        return new com.badlogic.gdx.f.a.c.p(sprite);
    }

    final Theme getTheme() {
        return theme;
    }

    final Config getConfig() {
        return config;
    }

    final ActionFactory actionFactory() {
        return actionFactory;
    }

    /**
     * Alpha is always 1.
     */
    static com.badlogic.gdx.graphics.Color color(float r, float g, float b) {
        return new com.badlogic.gdx.graphics.Color(r, g, b, 1f);
    }

    /** Size of the stage's world. */
    static final class Display {
        /**
         * Filled once in create from the stage.
         */
        final Size size = new Size();
    }

    static final class Size {
        float width;
        float height;
    }

    static final class Theme {
        /**
         * White and fully opaque.
         */
        private final com.badlogic.gdx.graphics.b_2 textColor = color(1f, 1f, 1f);

        com.badlogic.gdx.graphics.b_2 getTextColor() {
            return textColor;
        }

        String getBackgroundImage() {
            return "sand.jpg";
        }
    }

    static final class Config {
        private final com.badlogic.gdx.graphics.b_2 panelColor = color(0.16f, 0.27f, 0.45f);
        private final com.badlogic.gdx.graphics.b_2 barColor = color(0.2f, 0.2f, 0.25f);

        com.badlogic.gdx.graphics.b_2 getPanelColor() {
            return panelColor;
        }

        com.badlogic.gdx.graphics.b_2 getBarColor() {
            return barColor;
        }

        /**
         * A new generator each call: it keeps state while building, and the generator thread and
         * the previews build at the same time.
         */
        LevelFactory getLevelFactory() {
            return new PipeLevelGenerator();
        }
    }

    static final class ActionFactory {
        /**
         * Moves the actor's centre along the quadratic curve from p0 through p1's pull to p2.
         */
        com.badlogic.gdx.f.a.a_2 bezier(Position p0, Position p1, Position p2) {
            return new BezierAction(p0, p1, p2);
        }
    }
}
