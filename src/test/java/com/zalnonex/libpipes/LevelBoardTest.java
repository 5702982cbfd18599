/*
 * Tests LevelBoard's rules on boards built without an activity. A hint locks the source's path in
 * its solved turns, a target lights only for its exact blended color, fixed tiles ignore input,
 * and a swipe turns each free tile it crosses. play puts a fresh board on its own stage and counts
 * solves; taps and swipes go through that stage at points from screenPoint.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.protobuf.ByteString;
import com.zalnonex.pipes.PipeLevelGenerator;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelBoardTest {
    private Game game;
    private com.badlogic.gdx.f.a.j stage;
    private int solves;

    @Before
    public void setUp() {
        // No activity runs here; an earlier test's activity leaves its view as Gdx.graphics.
        com.badlogic.gdx.h.b = com.badlogic.gdx.h.still;
        game = new Game(null, null, null, null, null);
        game.assets = new AssetLoader();
    }

    private LevelBoard play(TutorialDefinition level) {
        LevelBoard board = new LevelBoard(game, level);
        stage = new com.badlogic.gdx.f.a.j();
        // Counts every solve, so a test can check that the callback fired exactly once.
        board.onSolved = new Runnable() {
            @Override
            public void run() {
                solves++;
            }
        };
        stage.a(board.buildBoard());
        // Computes connections on the starting turns, so a board can be solved before any tap.
        board.updateState();
        return board;
    }

    // The stage is as large as the view here, so view and stage coordinates differ only in y.
    private int[] screenPoint(Tile tile) {
        float[] point = { 64f, 64f };
        tile.localToStage(point);
        return new int[] { Math.round(point[0]), Math.round(stage.b.c - point[1]) };
    }

    private void tap(Tile tile) {
        int[] point = screenPoint(tile);
        stage.touchDown(point[0], point[1], 0, 0);
        stage.touchUp(point[0], point[1], 0, 0);
        // act(1f) runs a second of actions, so whatever the tap started is done before rotation is
        // read.
        stage.act(1f);
    }

    /**
     * rows is a list of ByteStrings, one per board row, holding one quarter-turn count per column.
     */
    private static int rotation(Object rows, int row, int col) {
        return ((ByteString) ((java.util.List) rows).get(row)).byteAt(col);
    }

    private static TutorialDefinition mixing(String target) {
        // The rows are R.Y, LTL and the target row with its color letter in the middle; each row's
        // turns come from the matching line here.
        byte[][] rotations = { { 1, 0, 1 }, { 0, 1, 1 }, { 0, 3, 0 } };
        return TutorialDefinition.newBuilder().addRow("R.Y").addRow("LTL").addRow("." + target + ".")
                .addRowRotations(ByteString.copyFrom(rotations[0])).addRowRotations(ByteString.copyFrom(rotations[1]))
                .addRowRotations(ByteString.copyFrom(rotations[2])).build();
    }

    @Test
    public void aHintLocksTheSourcePathInItsSolution() {
        TutorialDefinition level = new PipeLevelGenerator().createLevel("hard-adventure/5", null);
        LevelBoard board = play(level);
        Tile source = (Tile) ((Pair) board.anchors.get(0)).first;
        board.propagate(source, null, new HashSet());
        board.updateState();
        stage.act(1f);

        assertTrue(board.lockedTiles.contains(source));
        boolean target = false;
        for (Tile tile : (Iterable<Tile>) board.lockedTiles) {
            // Solution turns are quarters, so they are multiplied by 90 and normalized by the
            // tile's symmetry before comparing.
            float solution = Tile.normalizeRotation(tile.symmetry,
                    rotation(level.solutionRotations, tile.row, tile.col) * 90f);
            assertFalse(tile.interactive);
            assertEquals(solution, tile.rotation, 0.01f);
            tap(tile);
            assertEquals(solution, tile.rotation, 0.01f);
            if (tile.type == TileType.TARGET) {
                target = true;
                assertTrue(tile.isConnected());
            }
        }
        assertTrue(target);
    }

    @Test
    public void aTargetLightsOnlyWhenExactlyItsColorReachesIt() {
        // Red and yellow meet in the T and flow down to the target.
        assertTrue(play(mixing("o")).solved);
        // With red and yellow both reaching it, red and green targets stay dark.
        assertFalse(play(mixing("r")).solved);
        assertFalse(play(mixing("g")).solved);
        // NONE is ignored in blending: blue and yellow give GREEN, and red and blue give PURPLE.
        assertEquals(Tile.GREEN, Tile.blend(java.util.Arrays.asList(Tile.BLUE, Tile.YELLOW, Tile.NONE)));
        assertEquals(Tile.PURPLE, Tile.blend(java.util.Arrays.asList(Tile.RED, Tile.BLUE)));

        // Turned so that it joins only the red source to the target, the T lights a red target.
        solves = 0;
        LevelBoard board = play(mixing("r"));
        // A single tap on tile [1][1] is enough; solves then reads 1, so onSolved ran once.
        tap(board.tiles[1][1]);
        assertTrue(board.tiles[2][1].isConnected());
        assertTrue(board.solved);
        assertEquals(1, solves);
    }

    @Test
    public void fixedTilesIgnoreTapsAndASwipeTurnsEachTileItCrosses() {
        // The unreached target keeps the board unsolved.
        TutorialDefinition level = TutorialDefinition.newBuilder().addRow("LLLr")
                .addRowRotations(ByteString.copyFrom(new byte[] { 0, 0, 0, 0 }))
                .addFixedRow(ByteString.copyFrom(new byte[] { 0, 0, 1, 0 })).build();
        LevelBoard board = play(level);
        Tile[] tiles = board.tiles[0];
        int[] start = screenPoint(tiles[0]);
        int[] end = screenPoint(tiles[2]);
        stage.touchDown(start[0], start[1], 0, 0);
        stage.touchDragged(screenPoint(tiles[1])[0], screenPoint(tiles[1])[1], 0);
        stage.touchDragged(end[0], end[1], 0);
        stage.touchUp(end[0], end[1], 0, 0);
        stage.act(1f);
        // Both crossed free tiles turned one step, to -90, while the fixed third tile stayed at 0.
        assertEquals(-90f, tiles[0].rotation, 0.01f);
        assertEquals(-90f, tiles[1].rotation, 0.01f);
        assertEquals(0f, tiles[2].rotation, 0.01f);
    }
}
