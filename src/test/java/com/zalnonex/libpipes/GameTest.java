/*
 * Plays the game through Robolectric and the Player helpers, starting every test on the home
 * screen. Screens are reached as a player would: tapping buttons found by their string's text,
 * sending the back key and letting frames pass. openFirstEasyLevel goes from home through
 * difficulty and the map to level 1, and solve taps each tile of the shown board to its solution;
 * most tests build on these two. Results are read from the game's state, its save progress and the
 * intents it starts.
 */
package com.zalnonex.libpipes;

import com.google.protobuf.ByteString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalnonex.libpipes.Player.find;
import static com.zalnonex.libpipes.Player.frames;
import static com.zalnonex.libpipes.Player.picture;
import static com.zalnonex.libpipes.Player.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zalnonex.ads.AdManager;
import com.zalnonex.iconad.IconAdView;
import com.zalnonex.screenshot.WhiteBackdrop;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs from the home screen, with taps and the back key through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The icon-ad test replaces this controller when it restarts the activity; stop ends whichever
     * one is current.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private Game game;

    /**
     * Every test relies on starting from HomeScreen, so a start anywhere else fails here first.
     */
    @Before
    public void start() throws Exception {
        controller = Player.start();
        game = Player.game(controller.get());
        assertTrue(game.currentScreen instanceof HomeScreen);
    }

    @After
    public void stop() {
        Player.stop(controller);
    }

    private void back() {
        Player.back(controller.get());
    }

    /**
     * Looks a label up by its string's displayed text. Tests treat a null result as the text not
     * showing, which is how they check that a popup has closed.
     */
    private com.badlogic.gdx.f.a.b.i label(int resId) {
        return Player.label(game.getString(resId));
    }

    /**
     * Taps the label's parent rather than the label itself.
     */
    private void tapButton(int resId) {
        tap(label(resId).parent);
    }

    /**
     * Fails with the actual screen named in the message, then returns it cast so callers can read
     * its fields.
     */
    private <T> T screen(Class<T> type) {
        assertTrue("screen is " + game.currentScreen, type.isInstance(game.currentScreen));
        return type.cast(game.currentScreen);
    }

    private PuzzleGameView openFirstEasyLevel() {
        tapButton(StringKey.start);
        assertEquals(1, find(DifficultySelectScreen.class).size());
        // Its preview boards show solved: every target is reached.
        for (Tile tile : find(Tile.class)) assertTrue(tile.type != TileType.TARGET || tile.isConnected());
        tapButton(StringKey.dif_easy);
        // Lets the map come up before its level 1 marker is looked for.
        frames(200);
        screen(LevelTile.class);
        tap(Player.label("1").parent);
        return screen(PuzzleGameView.class);
    }

    /** The board of the puzzle shown (tutorial boards show only in shown popups). */
    private LevelBoard findBoard(PuzzleGameView view) {
        return find(Tile.class).get(0).board;
    }

    /** Taps every tile from its first turn to its solution, as a player would. */
    private void solve(PuzzleGameView view) {
        LevelBoard board = findBoard(view);
        for (int row = 0; row < board.tiles.length && !board.solved; row++) {
            for (int col = 0; col < board.tiles[row].length && !board.solved; col++) {
                Tile tile = board.tiles[row][col];
                // Number of turns before the tile repeats: symmetry 360 gives 4, and 180 gives 2.
                int period = tile.symmetry / 90;
                int from = ((ByteString) board.level.initialRotations.get(row)).byteAt(col);
                int to = ((ByteString) board.level.solutionRotations.get(row)).byteAt(col);
                // The tap count is (from - to) mod period. Adding period before the second % keeps
                // Java's negative remainder in range: for from 1, to 3 and period 4, -2 + 4 gives
                // 2 taps.
                for (int taps = ((from - to) % period + period) % period; taps > 0; taps--) tap(tile);
            }
        }
        // Frames pass before board.solved is read, so the last turn has taken effect.
        frames(500);
        assertTrue(board.solved);
    }

    @Test
    public void startEasyOpensTheMapAndAMarkerItsPuzzleWithItsTutorial() {
        PuzzleGameView puzzle = openFirstEasyLevel();
        assertEquals("easy-adventure/0", findBoard(puzzle).level.key);
        // The tutorial map names this level for TAP.
        assertNotNull(label(StringKey.tutorial_tap));
        // Back closes the tutorial popup first and leaves the same puzzle screen in place.
        back();
        assertNull(label(StringKey.tutorial_tap));
        assertTrue(game.currentScreen == puzzle);
    }

    @Test
    public void puzzleCountsTimeShowsTheHintBubbleAndSolvingRecordsAndGoesOn() {
        PuzzleGameView puzzle = openFirstEasyLevel();
        back();
        frames(30000);
        // After frames(30000) the timer is past 25 seconds, yet no bubble shows. The next 31000
        // frames bring it, and 10000 after that it is gone.
        assertTrue(game.timer.elapsedSeconds > 25);
        assertNull(label(StringKey.need_hint));
        frames(31000);
        assertNotNull(label(StringKey.need_hint));
        frames(10000);
        assertNull(label(StringKey.need_hint));

        solve(puzzle);
        assertNotNull(game.bestTime("easy-adventure/0"));
        assertEquals(1, find(LevelCompleteDialog.class).size());
        tapButton(StringKey.next_level);
        screen(LevelTile.class);
        // The solved level's marker shows its best time.
        int best = game.bestTime("easy-adventure/0");
        // The best time in seconds is shown as minutes and two-digit seconds; for example, 75
        // becomes 1:15.
        assertNotNull(Player.label(String.format("%d:%02d", best / 60, best % 60)));
        // With no further tap, easy-adventure/1 opens from the map once these frames pass.
        frames(15000);
        assertEquals("easy-adventure/1", findBoard(screen(PuzzleGameView.class)).level.key);
    }

    @Test
    public void theHintBubbleShowsInThreePuzzlesAtMost() {
        // Three levels are counted beforehand, so even 61000 frames, enough for the bubble in the
        // test above, bring none.
        for (int i = 0; i < 3; i++) game.saveManager.progress.incrementLevel();
        openFirstEasyLevel();
        back();
        frames(61000);
        assertNull(label(StringKey.need_hint));
    }

    @Test
    public void quickGameGivesANewPuzzleAndAnotherAfterNext() {
        tapButton(StringKey.quick_game);
        tapButton(StringKey.dif_easy);
        // The loading table shows at once, before the frames after which the puzzle replaces it.
        assertEquals(1, find(LoadingTable.class).size());
        frames(2000);
        PuzzleGameView puzzle = screen(PuzzleGameView.class);
        assertEquals("quick/EASY", findBoard(puzzle).level.key);
        solve(puzzle);
        tapButton(StringKey.next_level);
        assertEquals(1, find(LoadingTable.class).size());
        frames(2000);
        // Next makes a new puzzle view rather than reusing the solved one.
        assertTrue(screen(PuzzleGameView.class) != puzzle);
    }

    @Test
    public void quickGameOffersEachDifficultyInOrderAndTheThirdGivesAHardPuzzle() {
        tapButton(StringKey.quick_game);
        // Its buttons' labels, in the order the dialog lays them out.
        List<com.badlogic.gdx.f.a.b.i> labels = find(com.badlogic.gdx.f.a.b.i.class);
        // Keeps only labels whose fourth ancestor is the QuickGameDialog, dropping every other
        // label on screen.
        labels.removeIf(label -> !(label.parent.parent.parent.parent instanceof QuickGameDialog));
        List<String> texts = labels.stream().map(label -> label.getText().toString()).collect(java.util.stream.Collectors.toList());
        assertEquals(Arrays.asList("Easy", "Medium", "Hard", "Insane"), texts);
        // Index 2 is Hard, so a quick/HARD board is expected.
        tap(labels.get(2).parent);
        frames(2000);
        assertEquals("quick/HARD", findBoard(screen(PuzzleGameView.class)).level.key);
    }

    @Test
    public void dailyPuzzleRecordsOnlyTheFirstCompletionOfTheDay() {
        // Read before either run, so both completions are compared under the same day's key.
        String today = Game.getDailyPuzzleKey();
        tapButton(StringKey.daily_puzzle);
        tapButton(StringKey.start);
        frames(2000);
        solve(screen(PuzzleGameView.class));
        Integer first = game.bestTime(today);
        assertNotNull(first);
        tapButton(StringKey.back);
        screen(HomeScreen.class);

        tapButton(StringKey.daily_puzzle);
        tapButton(StringKey.start);
        frames(2000);
        // Each recorded finish also counts one solved level.
        int solved = game.saveManager.progress.getTotalLives();
        solve(screen(PuzzleGameView.class));
        // Neither the total nor the best time changes, so the second finish was not recorded.
        assertEquals(solved, game.saveManager.progress.getTotalLives());
        assertEquals(first, game.bestTime(today));
    }

    @Test
    public void backKeyPausesQuitsToTheMapAndGoesHome() {
        PuzzleGameView puzzle = openFirstEasyLevel();
        // The first back closes the tutorial popup and the second opens the pause dialog. The
        // third closes it and keeps the puzzle; the fourth opens it again so that quit can be
        // tapped.
        back();
        back();
        assertEquals(1, find(PauseDialog.class).size());
        back();
        assertEquals(0, find(PauseDialog.class).size());
        assertTrue(game.currentScreen == puzzle);
        back();
        tapButton(StringKey.quit_game);
        screen(LevelTile.class);
        back();
        screen(HomeScreen.class);
        // From home, start and then back must leave no difficulty selection open.
        tapButton(StringKey.start);
        back();
        assertEquals(0, find(DifficultySelectScreen.class).size());
    }

    @Test
    public void theMapOfAnEarlierLevelScrollsToTheCurrentOneAndAFinishedOneSurvivesScrollingBack() {
        // Fifty EASY levels are recorded at 60 seconds each, so levels 0 to 49 are done.
        for (int i = 0; i < 50; i++) game.saveManager.progress.recordTime(Game.levelName(Difficulty.EASY, i), 60);
        game.setScreen(new LevelTile(game, Difficulty.EASY));
        frames(16);
        // n of the map opened for the difficulty, after 16 frames. The map opened from level 0's
        // name must reach the same value within 1.
        float current = find(LevelMap.class).get(0).n;
        // Quitting level 1 makes the map from its name.
        game.setScreen(new LevelTile(game, Game.levelName(Difficulty.EASY, 0)));
        frames(16);
        assertEquals(current, find(LevelMap.class).get(0).n, 1f);

        // Level 49 just finished; scrolled back, the page of levels 10 to 49 ends with its marker.
        game.setScreen(new LevelTile(game, Game.levelName(Difficulty.EASY, 49), (byte) 0));
        frames(16);
        LevelMap map = find(LevelMap.class).get(0);
        // Set by hand; frames pass before currentPage is read.
        map.n = 1300;
        frames(16);
        assertEquals(1, map.currentPage);
    }

    @Test
    public void completeDialogBackGoesToTheMap() {
        PuzzleGameView puzzle = openFirstEasyLevel();
        back();
        solve(puzzle);
        // Back on the complete dialog lands on the map.
        back();
        screen(LevelTile.class);
    }

    @Test
    public void settingsButtonOpensTheSettingsDialog() {
        openFirstEasyLevel();
        back();
        tap(picture(game, "settings.png"));
        assertEquals(1, find(SettingsDialog.class).size());
        back();
        assertEquals(0, find(SettingsDialog.class).size());
    }

    @Test
    public void shopIconOpensTheShopAndAProductStartsItsPurchaseUnpaid() {
        tap(picture(game, "shop.png"));
        assertEquals(1, find(ShopDialog.class).size());
        // getLives holds the hint count here. It must not change, because the purchase is started
        // but never paid.
        int hints = game.saveManager.progress.getLives();
        tap(Player.label("5 hints").parent);
        frames(500);
        assertEquals(0, find(ShopDialog.class).size());
        assertEquals(hints, game.saveManager.progress.getLives());
    }

    @Test
    public void tutorialIconRunsThroughAllTenStepsWithOk() {
        tap(picture(game, "tutorial.png"));
        int[] texts = {StringKey.tutorial_tap, StringKey.tutorial_swipe, StringKey.tutorial_two_corners,
                StringKey.tutorial_t_section, StringKey.tutorial_bridge, StringKey.tutorial_rotate_ends,
                StringKey.tutorial_mixing1, StringKey.tutorial_mixing2, StringKey.tutorial_dont_use_all,
                StringKey.tutorial_hint_click};
        TutorialScreen tutorial = find(TutorialScreen.class).get(0);
        // The first nine steps each have a board; step 9, the hint-click text, is checked for its
        // text only.
        for (int step = 0; step < texts.length; step++) {
            assertNotNull("step " + step, label(texts[step]));
            if (step < 9) {
                // Its board is up; a demo turns it from its start to its lesson solved and over
                // again, a still board (BRIDGE, MIXING2) shows it solved.
                assertTrue(find(Tile.class).size() > 0);
                boolean solved = false, unsolved = false;
                // Takes 60 samples, 100 frames apart. Solved must be seen at every step; unsolved
                // must be seen at every step except 4 and 7, the bridge and mixing2 texts.
                for (int t = 0; t < 60; t++) {
                    frames(100);
                    solved |= tutorial.board.solved;
                    unsolved |= !tutorial.board.solved;
                }
                assertTrue("step " + step, solved && unsolved == (step != 4 && step != 7));
            }
            tapButton(StringKey.ok);
        }
        // After the tenth OK the tutorial is closed and no demo action remains.
        assertFalse(tutorial.shown);
        assertNull(tutorial.currentAction);
    }

    @Test
    public void firstHintTapShowsTheHintTutorialThenHintsLockTilesAndWithNoneLeftTheShopOpens() {
        PuzzleGameView puzzle = openFirstEasyLevel();
        back();
        // The first hint tap shows the hint tutorial; back closes it, and it is recorded as shown.
        tap(picture(game, "hint.png"));
        assertNotNull(label(StringKey.tutorial_hint_click));
        back();
        assertNull(label(StringKey.tutorial_hint_click));
        SaveProgress progress = game.saveManager.progress;
        assertTrue(progress.isHintTutorialShown());

        int hints = progress.getLives();
        tap(picture(game, "hint.png"));
        // A later tap spends one hint and locks tiles on the board.
        assertEquals(hints - 1, progress.getLives());
        assertFalse(findBoard(puzzle).lockedTiles.isEmpty());
        while (progress.getLives() > 0) progress.useLife();
        tap(picture(game, "hint.png"));
        assertEquals(1, find(ShopDialog.class).size());
    }

    @Test
    public void homeIconAdShowsTheFirstEntrysIconFromTheServerSettingAndATapOpensItsStorePage() throws Exception {
        // The server serves a 57 x 57 PNG at every path and notes the paths asked for.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(57, 57, BufferedImage.TYPE_INT_ARGB), "png", png);
        List<String> asked = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back for the app.server setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // Saved for restoring; when it is null the property was unset, so finally clears it rather
        // than setting it.
        String setting = System.getProperty("app.server");
        // AdManager keeps the placement it read at the first home screen; a process started with
        // this app.server has none yet.
        Field manager = AdManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        Object kept = manager.get(null);
        try {
            System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
            // Cleared so that the restarted activity's home screen makes a new AdManager that
            // reads the new app.server.
            manager.set(null, null);
            // Replaces the running activity; @After then stops the new one through the field.
            Player.stop(controller);
            controller = Player.start();
            game = Player.game(controller.get());
            // No entry's app is installed, so the first, Flow, is promoted.
            IconAdView ad = find(IconAdView.class).get(0);
            // Runs frames until the icon has become a drawable, so no fixed frame count is needed.
            Player.framesUntil(() -> ad.drawable != null);
            // Exactly one request, for Flow's icon, so no other entry's icon was fetched.
            assertEquals(Arrays.asList("/icons/com.zalnonex.flow.png"), asked);
            assertEquals(57, ((com.badlogic.gdx.f.a.c.q) ad.drawable).region.texture.getWidth());
            tap(ad);
            Intent market = shadowOf(game.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertTrue(market.getDataString().startsWith("market://details?id=com.zalnonex.flow&"));
            // The campaign parameter ends the link percent-encoded, with %3D standing for '='.
            assertTrue(market.getDataString().endsWith("utm_campaign%3Diconad"));
        } finally {
            // Restores the server, the property and the AdManager even when an assertion failed,
            // so later tests keep their setting.
            server.stop(0);
            if (setting == null) System.clearProperty("app.server");
            else System.setProperty("app.server", setting);
            manager.set(null, kept);
        }
    }

    @Test
    public void completeDialogShareSendsThePngScreenshot() throws Exception {
        PuzzleGameView puzzle = openFirstEasyLevel();
        back();
        solve(puzzle);
        tap(picture(game, "share.png"));
        // Frames let the screenshot be written before the file is read.
        frames(1000);
        File png = new File(new File(game.activity.getCacheDir(), "images"), "screenshot.png");
        // A valid PNG of the preview width (ShareConfig's 540).
        assertEquals(540, javax.imageio.ImageIO.read(png).getWidth());
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, which carries the text and the image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(game.getString(StringKey.share_text) + " " + game.getString(StringKey.share_url),
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a content URI built from the app's authority string.
        assertEquals("content://" + game.getString(StringKey.authority) + "/images/screenshot.png", uri.toString());
        // No WhiteBackdrop remains after sharing, and the complete dialog stays open.
        assertEquals(0, find(WhiteBackdrop.class).size());
        assertEquals(1, find(LevelCompleteDialog.class).size());
    }
}
