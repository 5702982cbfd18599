/*
 * Checks LevelGenerator's map tiers for the first 20 EASY tiers. Each tier is a grid numbered 1 to
 * 24 along one unbroken path, running from the tier's entry column on row 0 to the next tier's
 * entry column on row 4.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

/** The level map's path tiers. */
public class GameKeysTest {
    @Test
    public void tiersAreOnePathOf24CellsFromTheEntryToAboveTheNextEntry() {
        for (int tier = 0; tier < 20; tier++) {
            int from = LevelGenerator.boundaryColumn(Difficulty.EASY, tier);
            int to = LevelGenerator.boundaryColumn(Difficulty.EASY, tier + 1);
            // Seeded with tier times 24, so each tier's run repeats. A null tier is retried with
            // the same Random, whose state has moved on.
            Random random = new Random(LevelGenerator.seed(Difficulty.EASY, tier * 24));
            int[][] cells;
            do {
                cells = LevelGenerator.generateTier(from, to, random);
            } while (cells == null);
            assertEquals(1, cells[0][from]);
            assertEquals(24, cells[4][to]);
            for (int n = 1; n < 24; n++) {
                int[] a = find(cells, n), b = find(cells, n + 1);
                // Only orthogonal steps pass: cells (2, 3) and (2, 4) give 1, while a diagonal
                // step from (2, 3) to (3, 4) gives 2 and fails.
                assertEquals(1, Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]));
            }
        }
    }

    private static int[] find(int[][] cells, int n) {
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                if (cells[r][c] == n) return new int[] {r, c};
            }
        }
        throw new AssertionError("no cell " + n);
    }
}
