/*
 * Builds tier paths by seeded depth-first search with backtracking: boundaryColumn derives each
 * tier crossing from a seed of difficulty and tier, generateTier lays a numbered path between two
 * columns, and walk extends it one cell at a time in shuffled order, undoing cells that lead
 * nowhere. A shared step budget bounds the whole search.
 */
package com.zalnonex.libpipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Lays out the level map's path. The map is cut into tiers of 5 rows by 6 columns; each tier holds
 * one path of 24 cells numbered 1 to 24, entering at the top row and leaving at the bottom row
 * right above the next tier's entry.
 */
final class LevelGenerator {
    static final int ROWS = 5;
    static final int COLUMNS = 6;
    /**
     * 24 of a tier's 30 cells are on the path, so 6 stay 0.
     */
    static final int CELLS = 24;

    // Up, down, left, right as row and column steps.
    static final int[] rowDeltas = {-1, 1, 0, 0};
    static final int[] colDeltas = {0, 0, -1, 1};

    final Map tierCache = new HashMap();

    LevelGenerator(Game game) {
    }

    /**
     * Column where the path crosses from tier - 1 into tier. The column's parity follows the tier,
     * because a path of 24 cells always ends on the other parity than it starts.
     */
    static int boundaryColumn(Difficulty difficulty, int tier) {
        // Seeded by difficulty and tier, so every call gives the same column; for tier 3,
        // nextInt(3) gives 0 to 2, doubled to 0, 2 or 4, plus 1 gives 1, 3 or 5.
        return 2 * new Random(seed(difficulty, tier)).nextInt(COLUMNS / 2) + (tier & 1);
    }

    static long seed(Difficulty difficulty, int firstTile) {
        // HARD is ordinal 2, so HARD with firstTile 7 gives 2 * 1000003 + 7 = 2000013;
        // difficulties keep separate seeds while firstTile stays below 1000003.
        return difficulty.ordinal() * 1000003L + firstTile;
    }

    /**
     * One tier from fromCol in the top row to toCol in the bottom row, or null when the random
     * search gave up; the caller tries again with the same Random.
     */
    static int[][] generateTier(int fromCol, int toCol, Random random) {
        int[][] cells = new int[ROWS][COLUMNS];
        // An array so every recursive call of walk spends the same counter; 2000 bounds the calls
        // of the whole search, not of one branch.
        int[] budget = {2000};
        cells[0][fromCol] = 1;
        return walk(cells, 0, fromCol, 1, toCol, random, budget) ? cells : null;
    }

    private static boolean walk(int[][] cells, int row, int col, int number, int toCol, Random random, int[] budget) {
        // Checked before the budget, so a path that has just reached 24 cells is still judged when
        // the budget is spent; it succeeds only on the bottom row at toCol.
        if (number == CELLS) {
            return row == ROWS - 1 && col == toCol;
        }
        if (--budget[0] < 0) {
            return false;
        }
        List order = new ArrayList();
        for (int dir = 0; dir < 4; dir++) {
            order.add(dir);
        }
        // Shuffling consumes the Random, so a retry with the same Random tries other orders.
        Collections.shuffle(order, random);
        for (Object o : order) {
            int dir = (Integer) o;
            int r = row + rowDeltas[dir];
            int c = col + colDeltas[dir];
            if (r < 0 || r >= ROWS || c < 0 || c >= COLUMNS || cells[r][c] != 0) continue;
            // The cells left must still reach the exit.
            if (Math.abs(ROWS - 1 - r) + Math.abs(toCol - c) > CELLS - number - 1) continue;
            cells[r][c] = number + 1;
            if (walk(cells, r, c, number + 1, toCol, random, budget)) {
                return true;
            }
            // Undone so cells holds only the path being built while other directions are tried.
            cells[r][c] = 0;
        }
        return false;
    }
}
