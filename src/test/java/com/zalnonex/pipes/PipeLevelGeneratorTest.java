/*
 * Checks PipeLevelGenerator.createLevel through text: rows() joins a level's rows with newlines,
 * so two levels compare equal exactly when every row matches. Seeded adventure and daily keys must
 * repeat, quick keys must vary, malformed keys must throw, and boards must widen with difficulty
 * unless capped.
 */
package com.zalnonex.pipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.zalnonex.libpipes.Difficulty;
import com.zalnonex.libpipes.TutorialDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipeLevelGeneratorTest {

    private static String rows(TutorialDefinition level) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < level.getRowCount(); i++) {
            text.append(level.getRow(i)).append('\n');
        }
        return text.toString();
    }

    private static String generate(String key, Difficulty cap) {
        return rows(new PipeLevelGenerator().createLevel(key, cap));
    }

    @Test
    public void seededKeysGiveTheSameLevelEveryTime() {
        for (String key : new String[] { "easy-adventure/7", "hard-adventure/7", "daily-puzzle/20500" }) {
            String level = generate(key, null);
            assertEquals(key, level, generate(key, null));
            // The neighbouring seed, made by turning 7 into 8 or 20500 into 20501, must give a
            // different level.
            assertNotEquals(key, level, generate(key.replace("7", "8").replace("20500", "20501"), null));
        }
    }

    @Test
    public void quickKeysGiveAFreshLevelEachTime() {
        assertNotEquals(generate("quick/HARD", null), generate("quick/HARD", null));
    }

    @Test
    public void unknownKeysAreRefused() {
        // weekly is not a known kind; quick/hard fails on its lower-case difficulty, while the
        // upper-case names used below pass.
        for (String key : new String[] { "weekly/3", "quick/hard" }) {
            try {
                generate(key, null);
                fail(key);
            } catch (IllegalStateException | IllegalArgumentException expected) {
                // the generator throws before building anything
            }
        }
    }

    @Test
    public void boardsGrowWithDifficultyAndTheCapLowersIt() {
        int lastCols = 0;
        // values() runs in declaration order, and each difficulty's first row must be longer than
        // the previous one's.
        for (Difficulty difficulty : Difficulty.values()) {
            String[] level = generate("quick/" + difficulty.name(), null).split("\n");
            assertTrue(difficulty.name(), level[0].length() > lastCols);
            lastCols = level[0].length();
            // Border rows hold only sources, targets and gaps; inner rows only pieces.
            for (int i = 0; i < level.length; i++) {
                boolean border = i == 0 || i == level.length - 1;
                assertTrue(level[i], level[i].matches(border ? "[BGRYPObgrypo.]+" : "[LIT%#]+"));
            }
        }
        // The first newline's index is the first row's length, so INSANE capped at EASY gives a
        // board 4 wide.
        assertEquals(4, generate("quick/INSANE", Difficulty.EASY).indexOf('\n'));
    }
}
