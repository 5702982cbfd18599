/*
 * Builds rotating-pipe puzzles: createLevel picks a difficulty from the prefix of the level id and
 * asks buildLevel for a grid until one succeeds. buildLevel opens random entries on a padding row
 * above the grid and fills the inner tiles row by row with placeTiles. placeTiles is a
 * backtracking search that tracks which pipes merge into shared groups; the exits are then closed
 * on a padding row below. assignColors gives each group's border ends source or target colors,
 * validateSolution turns up to two or three tiles at a time to test that coloring, tweakTiles may
 * add arms, and buildLevelProto writes shapes with start and solution rotations. The grids, group
 * maps and counters are instance fields reset per attempt and read by the later steps, so these
 * steps rely on running in this order.
 */
package com.zalnonex.pipes;

import android.annotation.SuppressLint;

import app.util.AppInfo;

import com.zalnonex.libpipes.LevelFactory;
import com.zalnonex.libpipes.Difficulty;
import com.zalnonex.libpipes.TutorialDefinition;
import com.zalnonex.libpipes.TutorialDefinitionBuilder;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

// Generates pipe puzzle levels from a level id.
@SuppressLint("UseSparseArrays")
public final class PipeLevelGenerator implements LevelFactory {

    /**
     * Side indices running up, left, down, right; adding 2 modulo 4 gives the facing side, and bit
     * (1 << d) stands for side d in every connection mask.
     */
    private static final int DIR_UP = 0;
    private static final int DIR_LEFT = 1;
    private static final int DIR_DOWN = 2;
    private static final int DIR_RIGHT = 3;

    /**
     * Row and column offset of the tile across each side, indexed by the direction constants; e.g.
     * DIR_LEFT (1) gives (0, -1).
     */
    private static final int[] ROW_DELTAS = new int[] { -1, 0, 1, 0 };
    private static final int[] COL_DELTAS = new int[] { 0, -1, 0, 1 };

    /**
     * Shapes the placement search may use, each as {up, left, down, right} masks: {2, 1, 0, 0}
     * links up with left because up has bit 1 and left has bit 0. The first six are four corners
     * and two straights, then the cross {4, 8, 1, 2}, two tiles with two separate corners, and
     * four three-arm tiles such as {6, 5, 3, 0} for up, left and down.
     */
    private static final int[][] PIPE_TYPES = new int[][] {
            new int[] { 2, 1, 0, 0 },
            new int[] { 0, 4, 2, 0 },
            new int[] { 0, 0, 8, 4 },
            new int[] { 8, 0, 0, 1 },
            new int[] { 4, 0, 1, 0 },
            new int[] { 0, 8, 0, 2 },

            new int[] { 4, 8, 1, 2 },

            new int[] { 2, 1, 8, 4 },
            new int[] { 8, 4, 2, 1 },

            new int[] { 6, 5, 3, 0 },
            new int[] { 10, 9, 0, 3 },
            new int[] { 12, 0, 9, 5 },
            new int[] { 0, 12, 10, 6 },
    };

    // this is [row][col][dir] = value
    // bit (1 << d) set means this side is connected to side d of the same tile
    private int[][][] connections;

    // this is [row][col][dir] = groupId
    // where groupId is the connected group
    private int[][][] groupIds;
    // maps a merged group to the group it was merged into
    private Map groupMerges;

    /**
     * Group roots that already branch at some tile or absorbed such a group; placeTiles refuses
     * pieces that would branch one of these again or merge two of them.
     */
    private Set joinedGroups;
    /**
     * Next fresh group id; starts at 1 so 0 can mean no pipe on a side, and it is not rewound on
     * backtracking, so ids may skip values.
     */
    private int nextGroupId;

    /**
     * Three-arm, cross and two-corner pieces on the current search path, compared with the limits
     * in config and decremented when a candidate is undone.
     */
    private int tripleCount;
    private int crossCount;
    private int quadCount;

    /**
     * Settings of the level being built, stored by buildLevel so every later step reads the same
     * size and limits.
     */
    private LevelSettings config;
    /**
     * Source of every random choice; createLevel replaces it for each level.
     */
    private Random random;

    /**
     * Set by assignColors when some group received a mixed color fed by two sources.
     */
    private boolean useSpecialColors;

    /**
     * Tiles changed by the round tweakTiles kept, 0 when none was kept; a positive value marks the
     * level as having ambiguous pipes.
     */
    private int modifications;
    /**
     * Color letter per side, laid out like groupIds: lowercase on source ends, uppercase on target
     * ends and on every inner side of a group, '\0' where no group is.
     */
    private char[][][] symbols;

    /**
     * Per side, the OR of the colorIndex flags of all sources reaching it in the arrangement
     * solveColors is testing.
     */
    int[][][] reachable;

    /**
     * Maps a letter of either case to a bit flag; each mixed color is the OR of its two parts,
     * e.g. 'r' (1) | 'y' (2) = 3 = 'o', so ORing source flags along a pipe yields the target's
     * flag. Unknown letters give 0.
     */
    private static int colorIndex(char symbol) {
        switch (Character.toLowerCase(symbol)) {
            case 'o':
                return 3;
            case 'g':
                return 6;
            case 'b':
                return 4;
            case 'p':
                return 5;
            case 'r':
                return 1;
            case 'y':
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Packs a side into one index for the visited and marked arrays; with a grid 7 wide, side 2 of
     * tile (1, 3) is (1 * 7 + 3) * 4 + 2 = 42.
     */
    private int flatIndex(int row, int col, int dir) {
        return (row * connections[0].length + col) * 4 + dir;
    }

    /**
     * Sides with any link, i.e. the arm count from 0 to 4.
     */
    private static int countArms(int[] sides) {
        int arms = 0;
        for (int side : sides) {
            if (side != 0) {
                arms++;
            }
        }
        return arms;
    }

    /**
     * Makes up to ten attempts to lay out, color and validate a grid for these settings and
     * returns the first that passes, or null after ten failures so the caller can draw new
     * settings. Each attempt first resets the grids, group maps and piece counters.
     */
    private TutorialDefinition buildLevel(LevelSettings config) {
        this.config = config;

        final int maxBuildAttempts = 10;
        for (int k = 0; k < maxBuildAttempts; k++) {
            groupMerges = new HashMap<>();
            joinedGroups = new HashSet<>();

            // Grids carry one padding row and column on each side: row 0 holds entries, row rows +
            // 1 holds exits, and columns 0 and cols + 1 stay empty, so neighbour lookups from
            // inner tiles stay inside the arrays.
            connections = new int[config.rows + 2][config.cols + 2][4];
            groupIds = new int[config.rows + 2][config.cols + 2][4];
            tripleCount = 0;
            crossCount = 0;
            quadCount = 0;

            boolean success;

            // Exactly entryCount entries at shuffled columns, e.g. 5 columns and entryCount 2 give
            // two trues and three falses; if entryCount exceeds cols, only the first cols values
            // are read.
            List hasEntry = new ArrayList<>();
            for (int i = 0; i < config.entryCount; i++) {
                hasEntry.add(true);
            }
            while (hasEntry.size() < config.cols) {
                hasEntry.add(false);
            }
            Collections.shuffle(hasEntry, random);
            nextGroupId = 1;

            // initialize the first row
            for (int j = 0; j < config.cols; j++) {
                if ((boolean) hasEntry.get(j)) {
                    // An entry is a vertical pass-through (up linked to down) with its own group
                    // id, so each entry starts as a separate pipe.
                    connections[0][j + 1][DIR_UP] = 4;
                    connections[0][j + 1][DIR_DOWN] = 1;
                    groupIds[0][j + 1][DIR_UP] = nextGroupId;
                    groupIds[0][j + 1][DIR_DOWN] = nextGroupId;

                    nextGroupId++;
                }
            }

            // generate inner tiles
            success = placeTiles(1, 1);
            if (success) {

                // Must run before the exit row copies ids and before groups are counted or
                // colored, so every stored id is already a root.
                resolveGroupIds();

                // initialize last row, same as first row
                for (int j = 1; j <= config.cols; j++) {
                    // group > 0 means a pipe leaves the last inner row downward.
                    int group = groupIds[config.rows][j][DIR_DOWN];
                    if (group > 0) {
                        connections[config.rows + 1][j][DIR_UP] = 4;
                        connections[config.rows + 1][j][DIR_DOWN] = 1;
                        groupIds[config.rows + 1][j][DIR_UP] = group;
                        groupIds[config.rows + 1][j][DIR_DOWN] = group;
                    }
                }
            }

            // count distinct groups
            int groupCount = new HashSet(groupMerges.values()).size();

            // if fewer than 2 groups or something has gone wrong we keep retrying
            if (!success || groupCount < 2 || minGroupSize() * 2 <= (config.cols + config.rows) * 3
                    || allBottomRowValid()) {
                // Retries when placement failed, fewer than two roots were counted, the smallest
                // side count per id (id 0 of unused sides included) is at most 1.5 times rows +
                // cols (15 for a 5 by 5 grid), or the whole last inner row is straight pieces.
                continue;
            }

            // color the tiles (pipe ends) with RGBOYP
            assignColors();

            // Fails when some arrangement with two tiles turned, or three with threeColors, meets
            // every target yet leaves a colored side unreached.
            success = validateSolution();
            if (!success) {
                continue;
            }

            // Runs only on a validated grid and keeps a change only if it validates again.
            tweakTiles();

            TutorialDefinitionBuilder levelProto = buildLevelProto();
            levelProto.setSpecialColors(useSpecialColors);
            levelProto.setHasAmbiguousPipes(modifications > 0);
            return levelProto.build();
        }
        return null;
    }

    /**
     * Rewrites every stored id to its root and points each groupMerges key directly at its root,
     * so assignColors can compare ids with == without calling findRoot. setValue during iteration
     * is allowed because no keys are added or removed.
     */
    private void resolveGroupIds() {
        for (int i = 0; i < groupIds.length; i++) {
            for (int j = 0; j < groupIds[i].length; j++) {
                for (int k = 0; k < 4; k++) {
                    groupIds[i][j][k] = findRoot(groupIds[i][j][k]);
                }
            }
        }
        // point every merged group directly at its root
        for (Map.Entry entry : (Iterable<Map.Entry>)groupMerges.entrySet()) {
            Integer key = (Integer)entry.getKey();
            entry.setValue(findRoot(key.intValue()));
        }
    }

    /**
     * Adds one to the count for key, treating a missing key as 0.
     */
    private static void incrementCount(Map map, Integer key) {
        Integer count = (Integer)map.get(key);
        int value = (count == null) ? 0 : count.intValue();
        map.put(key, value + 1);
    }

    /**
     * Copies element by element; both grids must have the same shape, as those sized from config
     * do.
     */
    private static void copyGrid(int[][][] src, int[][][] dst) {
        for (int i = 0; i < src.length; i++) {
            for (int j = 0; j < src[i].length; j++) {
                for (int k = 0; k < src[i][j].length; k++) {
                    dst[i][j][k] = src[i][j][k];
                }
            }
        }
    }

    /**
     * Subtraction binds tighter than &, and value - 1 clears the lowest set bit: 6 gives 5 & 6 = 4
     * > 0 (two links), 4 gives 3 & 4 = 0 (one link). Zero gives false.
     */
    private static boolean hasMultipleBits(int value) {
        return (value - 1 & value) > 0;
    }

    /**
     * Backtracking search from (row, col) in row-major order: each call places one tile, recurses
     * to the next and, if that fails, undoes its merges, joined marks and piece counts before the
     * next candidate. Returns true once row passes the last inner row, leaving the accepted path
     * in the fields; recursion depth grows with rows * cols.
     */
    private boolean placeTiles(int row, int col) {

        while (true) {

            // groups entering this tile from the tile above and the tile to the left
            int groupAbove = findRoot(groupIds[row - 1][col][DIR_DOWN]);
            int groupLeft = findRoot(groupIds[row][col - 1][DIR_RIGHT]);

            // These checks follow the reads because row rows + 1 and column cols + 1 are padding,
            // so the reads above stay inside the arrays.
            if (row == config.rows + 1) {
                return true;
            }
            if (col == config.cols + 1) {
                // A pipe leaving the right side of the last column has nowhere to go, so this
                // branch fails.
                if (groupLeft > 0) {
                    return false;
                } else {

                    // move on to the next row
                    row++;
                    // The only place the loop repeats; every other path returns.
                    col = 1;
                    continue;
                }
            }

            List majorCandidates = new ArrayList<>();
            List minorCandidates = new ArrayList<>();

            // Filter rules: a side facing an incoming pipe needs an arm and an arm needs an
            // incoming pipe, a side linking to two or more sides may not belong to a joined group,
            // and a piece linking top with left may not meet two joined groups.
            for (int[] candidate : PIPE_TYPES) {
                // keep only pieces whose top and left sides fit the neighbouring groups
                if ((candidate[DIR_UP] != 0 || groupAbove <= 0) && (candidate[DIR_LEFT] != 0 || groupLeft <= 0)
                        && (candidate[DIR_UP] <= 0 || groupAbove != 0) && (candidate[DIR_LEFT] <= 0 || groupLeft != 0)
                        && (!hasMultipleBits(candidate[DIR_UP]) || !joinedGroups.contains(groupAbove))
                        && (!hasMultipleBits(candidate[DIR_LEFT]) || !joinedGroups.contains(groupLeft))
                        && ((candidate[DIR_UP] & 2) <= 0 || !joinedGroups.contains(groupAbove) || !joinedGroups.contains(groupLeft))) {
                    // pieces with three or four arms are limited in number
                    boolean major = false;
                    int limit = 0;
                    if (isThreeArm(candidate)) {
                        major = true;
                        limit = config.maxTriples - tripleCount;
                    }
                    if (isCrossPiece(candidate)) {
                        major = true;
                        limit = config.maxCrosses - crossCount;
                    }
                    if (isFourArmNotCross(candidate)) {
                        major = true;
                        limit = config.maxQuads - quadCount;
                    }
                    if (major) {
                        // Chance of offering a major piece is its remaining allowance over a
                        // remaining-tile estimate; e.g. 6 rows, 4 columns, maxTriples 3 and none
                        // placed give a three-arm piece at (1, 1) odds 3 / ((6 - 1 - 1) * 4 - 0) =
                        // 3 / 16. With a positive estimate, a used-up allowance gives 0 and the
                        // piece is not offered.
                        double odds = 1.0 * limit / ((config.rows - row - 1) * config.cols - (col - 1));

                        if (random.nextDouble() < odds) {
                            majorCandidates.add(candidate);
                        }
                        // A major piece losing the draw is dropped for this tile, not tried as a
                        // minor one.
                        continue;
                    }
                    minorCandidates.add(candidate);
                }
            }
            // Major pieces are tried before minor ones, each list in random order.
            Collections.shuffle(majorCandidates, random);
            Collections.shuffle(minorCandidates, random);

            List fullList = new ArrayList<>();
            fullList.addAll(majorCandidates);
            fullList.addAll(minorCandidates);

            for (int[] candidate : (Iterable<int[]>) fullList) {

                // state changed by this candidate, used to undo it when backtracking
                Map mergesToReset = new HashMap<>();
                Set modifiedGroups = new HashSet();

                // place the candidate
                for (int k = 0; k < 4; k++) {
                    // Connections are not restored on backtracking; the next candidate or a later
                    // visit to this tile overwrites them.
                    connections[row][col][k] = candidate[k];
                }
                // Incoming groups are stored (0 when nothing enters) so resolveGroupIds and the
                // counting and coloring steps see them.
                groupIds[row][col][DIR_UP] = groupAbove;
                groupIds[row][col][DIR_LEFT] = groupLeft;

                // top and left sides connected: the two groups merge into the smaller id
                if ((candidate[DIR_UP] & 2) > 0) {
                    // Linking two sides of one group would close a loop and merging two joined
                    // groups is forbidden; skipping here happens before any counter or mark
                    // changes.
                    if (groupAbove == groupLeft || (joinedGroups.contains(groupAbove) && joinedGroups.contains(groupLeft))) {
                        continue;
                    }
                    int newGroup = Math.min(groupAbove, groupLeft);
                    if (groupAbove != newGroup) {
                        groupMerges.put(groupAbove, newGroup);
                        // The undo entry maps the absorbed root back to itself, which makes it a
                        // root again because findRoot stops at a self-mapping.
                        mergesToReset.put(groupAbove, groupAbove);
                    } else {
                        groupMerges.put(groupLeft, newGroup);
                        mergesToReset.put(groupLeft, groupLeft);
                    }
                    // The merged group inherits a joined mark from either part; only marks added
                    // here go into modifiedGroups, so undo removes nothing set earlier.
                    if (!joinedGroups.contains(newGroup)
                            && (joinedGroups.contains(groupAbove) || joinedGroups.contains(groupLeft))) {
                        joinedGroups.add(newGroup);
                        modifiedGroups.add(newGroup);
                    }
                }

                // a piece joining only its bottom and right sides starts a new group
                if (candidate[DIR_DOWN] == 8) {
                    groupIds[row][col][DIR_DOWN] = nextGroupId;
                    groupIds[row][col][DIR_RIGHT] = nextGroupId;
                    nextGroupId++;
                }
                else {
                    // bottom and right sides take the smallest group they are connected to
                    for (int i = 2; i <= 3; i++) {
                        if (candidate[i] == 0) {
                            groupIds[row][col][i] = 0;
                            continue;
                        }
                        List adjGroups = new ArrayList<>();
                        // Only up and left (j = 0 and 1) can carry a known group, read from the
                        // facing side of the tile above or to the left; e.g. the cross's down mask
                        // 1 takes the group above.
                        for (int j = 0; j <= DIR_LEFT; j++) {
                            if ((candidate[i] & 1 << j) > 0) {
                                adjGroups.add(Integer.valueOf(groupIds[ROW_DELTAS[j] + row][COL_DELTAS[j] + col][(j + 2) & 0x3]));
                            }
                        }

                        int minGroup = Integer.MAX_VALUE;
                        for (Integer adj : (Iterable<Integer>) adjGroups) {
                            minGroup = Math.min(minGroup, findRoot(adj.intValue()));
                        }
                        // Roots are compared, so a side linked to both up and left after their
                        // merge stores the surviving smaller id.
                        groupIds[row][col][i] = minGroup;
                    }

                }
                // groups that branch here are marked as joined
                if (hasMultipleBits(candidate[DIR_UP])) {
                    joinedGroups.add(groupAbove);
                    modifiedGroups.add(groupAbove);
                }
                if (hasMultipleBits(candidate[DIR_LEFT])) {
                    joinedGroups.add(groupLeft);
                    modifiedGroups.add(groupLeft);
                }

                if (isThreeArm(candidate)) {
                    tripleCount++;
                }
                if (isCrossPiece(candidate)) {
                    crossCount++;
                }
                if (isFourArmNotCross(candidate)) {
                    quadCount++;
                }

                // Success keeps everything on this path; the caller also returns true without
                // undoing.
                if (placeTiles(row, col + 1)) {
                    return true;
                }

                // putAll resets each absorbed root to itself; nextGroupId is not rewound.
                groupMerges.putAll(mergesToReset);
                joinedGroups.removeAll(modifiedGroups);

                // undo the piece counters of this candidate
                if (isThreeArm(candidate)) {
                    tripleCount--;
                }
                if (isCrossPiece(candidate)) {
                    crossCount--;
                }
                if (isFourArmNotCross(candidate)) {
                    quadCount--;
                }
            }
            // No candidate led to a full grid, so the caller moves on to its next piece.
            return false;
        }
    }

    // Follows the pipes from the given side; returns true if a path leads off the grid
    // and marks every side on such a path in marked.
    private boolean markReachable(int row, int col, int dir, boolean[] visited, boolean[] marked) {

        // Leaving the array means the path passed a border end: padding-row tiles pass straight up
        // and down, so an exit leads out through row rows + 2 and an entry through row -1.
        if (row < 0 || row >= connections.length || col < 0 || col >= connections[0].length) {
            return true;
        }

        int index = flatIndex(row, col, dir);
        // Each side is entered at most once per search, which stops loops; a side seen before adds
        // nothing.
        if (visited[index]) {
            return false;
        } else {
            visited[index] = true;
            boolean markedAny = false;

            for (int i = 0; i < 4; i++) {

                if ((connections[row][col][dir] & 1 << i) > 0) {

                    int toAddr = flatIndex(row, col, i);
                    // The leaving side is marked visited as well, so the walk cannot come back
                    // into this tile through it from the neighbour.
                    visited[toAddr] = true;

                    // continue on the facing side of the neighbouring tile
                    if (markReachable(row + ROW_DELTAS[i], col + COL_DELTAS[i], (i + 2) & 0x3, visited,
                            marked)) {
                        // Every linked side is followed even after one succeeds, so all branches
                        // that reach an end get marked.
                        markedAny = true;
                        marked[toAddr] = true;
                    }
                }
            }

            if (markedAny) {
                marked[index] = true;
            }
            return markedAny;
        }
    }

    /**
     * Border letters are written with swapped case, so sources come out uppercase and targets
     * lowercase; a side with no color becomes '.'.
     */
    private static char swapCase(char c) {
        if (c == '\0') {
            return '.';
        }
        return Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c);
    }

    /**
     * Smallest number of inner-tile sides carrying one id, with id 0 (no pipe) counted like a
     * group; e.g. sides split 30, 18 and 12 among ids 0, 1 and 2 give 12. Returns
     * Integer.MAX_VALUE only for a grid without inner tiles.
     */
    private int minGroupSize() {
        Map counts = new HashMap<>();

        // count the inner tile sides carried by each group id
        for (int i = 1; i <= config.rows; i++) {
            for (int j = 1; j <= config.cols; j++) {
                for (int k = 0; k < 4; k++) {
                    incrementCount(counts, Integer.valueOf(groupIds[i][j][k]));
                }
            }
        }
        int minSize = Integer.MAX_VALUE;

        for (Integer groupSize : (Iterable<Integer>) counts.values()) {
            minSize = Math.min(minSize, groupSize.intValue());
        }
        return minSize;
    }

    /**
     * Follows groupMerges until an id with no entry or one mapped to itself; ids never merged, 0
     * included, are their own root. Paths are not shortened here; resolveGroupIds does that.
     */
    private int findRoot(int group) {
        Integer parent;
        while ((parent = (Integer) groupMerges.get(group)) != null && parent.intValue() != group) {
            group = parent;
        }
        return group;
    }

    // Tries the rotations of the first `height` tiles, up to iterationsLeft levels deep.
    // Returns false if some arrangement matches all edge colors but leaves a colored side unreachable.
    private boolean solveColors(int iterationsLeft, int height) {

        // Base case: scores the current orientation of every tile.
        if (iterationsLeft == 0) {

            // Flags are ORed in, so they are cleared for each arrangement.
            for (int i = 0; i < reachable.length; i++) {
                for (int j = 0; j < reachable[i].length; j++) {
                    for (int k = 0; k < 4; k++) {
                        reachable[i][j][k] = 0;
                    }
                }
            }

            int size = connections[0].length * connections.length * 4; // flatIndex = (row * width + col) * 4 + dir
            boolean[] visited = new boolean[size];
            boolean[] marked = new boolean[size];
            // Only the two padding rows hold source and target ends.
            int[] checkRows = { 0, symbols.length - 1 };

            // spread the color of every source end along its pipes
            for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                int row = checkRows[rowIndex];
                // Entry ends sit on the up side of row 0 and exit ends on the down side of the
                // last row.
                int dir = (row == 0) ? DIR_UP : DIR_DOWN;
                for (int col = 0; col < symbols[row].length; col++) {

                    // Each source gets a fresh search so its flag lands only on its own paths; a
                    // side reached from 'r' and 'y' ends up 3, the 'o' flag.
                    if (Character.isLowerCase(symbols[row][col][dir])) {
                        int colorFlag = colorIndex(symbols[row][col][dir]);

                        Arrays.fill(visited, false);
                        Arrays.fill(marked, false);

                        markReachable(row, col, dir, visited, marked);

                        for (int pos = 0; pos < size; pos++) {
                            if (marked[pos]) {
                                // Reverses flatIndex: pos 42 in a grid 7 wide is side 2 of tile
                                // 10, which is row 1, column 3.
                                int d = pos % 4;
                                int tileIndex = pos / 4;
                                int markedCol = tileIndex % connections[0].length;
                                int markedRow = tileIndex / connections[0].length;

                                reachable[markedRow][markedCol][d] |= colorFlag;
                            }
                        }
                    }
                }
            }
            boolean allMatched = true;

            // every target end must receive exactly its color
            outerCheck: for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                int row = checkRows[rowIndex];
                int dir = (row == 0) ? DIR_UP : DIR_DOWN;
                for (int col = 0; col < symbols[row].length; col++) {
                    if (Character.isUpperCase(symbols[row][col][dir])) {

                        // An exact match is required: a target also reached by another source, or
                        // by none, fails.
                        if (reachable[row][col][dir] != colorIndex(symbols[row][col][dir])) {
                            allMatched = false;
                            break outerCheck;
                        }
                    }
                }
            }

            // an arrangement that does not match the colors is not a solution
            if (!allMatched) {
                // True lets the search go on; only an arrangement meeting every target can reject
                // the level.
                return true;
            }

            // a matching arrangement must use every colored side
            for (int i = 1; i <= config.rows; i++) {
                for (int j = 1; j <= config.cols; j++) {
                    for (int k = 0; k < 4; k++) {
                        // Symbols keep the built layout while tiles turn, so an arrangement that
                        // moves a pipe off a colored side fails here.
                        if (symbols[i][j][k] != '\0' && reachable[i][j][k] == 0) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }

        // Each of the first height tiles is tried as the next turned tile, recursing only into
        // tiles before it, so each set of up to iterationsLeft tiles is tried once, in all
        // orientations.
        for (int i = 0; i < height; i++) {
            int row = 1 + i / config.cols;
            int col = 1 + i % config.cols;

            // maxRot is the number of distinct orientations: 1 for the cross, 2 for straights and
            // two-corner tiles, 4 for corners and three-arm tiles; other shapes throw.
            int maxRot;
            if (isCrossPiece(connections[row][col])) {
                maxRot = 1;
            } else if (isTwoArmStraight(connections[row][col]) || isFourArmNotCross(connections[row][col])) {
                maxRot = 2;
            } else if (isThreeArm(connections[row][col])
                    || countArms(connections[row][col]) == 2 && !isTwoArmStraight(connections[row][col])) {
                maxRot = 4;
            } else {
                throw new RuntimeException();
            }

            // The last of the maxRot turns restores the shape, which also covers this tile
            // unturned; an early false leaves tiles turned, and both callers then rebuild or
            // restore the grid.
            for (int j = 0; j < maxRot; j++) {
                rotatePiece(connections[row][col]);
                if (!solveColors(iterationsLeft - 1, i)) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Two arms with up linked to down (4) or left linked to right (8), i.e. the straight pipes.
     */
    private static boolean isTwoArmStraight(int[] connections) {
        return countArms(connections) == 2 && (connections[DIR_UP] == 4 || connections[DIR_LEFT] == 8);
    }

    /**
     * True only when every tile of the last inner row is straight; buildLevel retries in that
     * case.
     */
    private boolean allBottomRowValid() {
        boolean valid = true;
        for (int i = 1; i <= config.cols; i++) {
            if (!isTwoArmStraight(connections[config.rows][i])) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    private static boolean isThreeArm(int[] connections) {
        return countArms(connections) == 3;
    }

    /**
     * Colors each group by its number of border ends: two ends get a base color as one source and
     * one target; otherwise, if allowed and a 0.75 draw succeeds, a mixed target fed by its two
     * base sources; else a base color with one source and two targets.
     */
    private void assignColors() {
        symbols = new char[groupIds.length][groupIds[0].length][4];
        useSpecialColors = false;

        // Counts ends per group on the entry and exit rows together, e.g. two merged entries
        // leaving through one exit give 3.
        Map edgeGroupCounts = new HashMap<>();
        for (int i = 1; i <= config.cols; i++) {
            if (groupIds[0][i][DIR_UP] > 0) {
                incrementCount(edgeGroupCounts, Integer.valueOf(groupIds[0][i][DIR_UP]));
            }
            if (groupIds[config.rows + 1][i][DIR_DOWN] > 0) {
                incrementCount(edgeGroupCounts, Integer.valueOf(groupIds[config.rows + 1][i][DIR_DOWN]));
            }
        }

        // Arrays.asList gives a fixed-size list backed by the array, which shuffle can reorder;
        // both color lists are cycled by modulo, so more groups than colors reuse them.
        List availableColors = Arrays.asList(new Character[] { 'R', 'Y', 'B', 'G', 'O', 'P' });
        Collections.shuffle(availableColors, random);
        int nextIndex = 0;
        // mixed colors that are made from two source colors
        List specialColors = Arrays.asList(new Character[] { 'G', 'O', 'P' });
        Collections.shuffle(specialColors, random);
        int nextSpecialIndex = 0;

        for (Iterator iterator = edgeGroupCounts.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int groupId = ((Integer) entry.getKey()).intValue();
            int occurrences = ((Integer) entry.getValue()).intValue();
            List colorPool = new ArrayList<>();
            char primaryColor;
            // E.g. a group with one entry and one exit gets pool ['R', 'r'] when 'R' is drawn: one
            // target and one source.
            if (occurrences == 2) {
                primaryColor = ((Character) availableColors.get(nextIndex)).charValue();
                nextIndex = (nextIndex + 1) % 6;
                colorPool.add(Character.valueOf(primaryColor));
                colorPool.add(Character.valueOf(Character.toLowerCase(primaryColor)));
            } else if (config.allowSpecialColors && random.nextDouble() < 0.75D) {
                useSpecialColors = true;
                primaryColor = ((Character) specialColors.get(nextSpecialIndex)).charValue();
                nextSpecialIndex = (nextSpecialIndex + 1) % 3;

                switch (primaryColor) {
                    case 'O':
                        colorPool.add(Character.valueOf('O'));
                        colorPool.add(Character.valueOf('r'));
                        colorPool.add(Character.valueOf('y'));
                        break;
                    case 'G':
                        colorPool.add(Character.valueOf('G'));
                        colorPool.add(Character.valueOf('b'));
                        colorPool.add(Character.valueOf('y'));
                        break;
                    default:
                        colorPool.add(Character.valueOf('P'));
                        colorPool.add(Character.valueOf('r'));
                        colorPool.add(Character.valueOf('b'));
                        break;
                }
            } else {
                primaryColor = ((Character) availableColors.get(nextIndex)).charValue();
                nextIndex = (nextIndex + 1) % 6;
                colorPool.add(Character.valueOf(primaryColor));
                colorPool.add(Character.valueOf(primaryColor));
                colorPool.add(Character.valueOf(Character.toLowerCase(primaryColor)));
            }
            // Shuffling decides which border end gets which pool letter.
            Collections.shuffle(colorPool, random);

            // Border tiles take pool entries in row-major order; a border tile's up and down sides
            // share one entry, and the index moves on only after a tile that used one.
            int colorPoolIndex = 0;
            for (int i = 0; i < groupIds.length; i++) {
                for (int j = 0; j < groupIds[i].length; j++) {
                    boolean usedColor = false;
                    for (int k = 0; k < 4; k++) {

                        if (groupIds[i][j][k] == groupId) {

                            // inner tiles get the group's main color
                            if (i > 0 && i + 1 < groupIds.length && j > 0 && j + 1 < groupIds[0].length) {
                                symbols[i][j][k] = primaryColor;
                            } else {

                                // border tiles take the next color from the pool
                                symbols[i][j][k] = ((Character) colorPool.get(colorPoolIndex)).charValue();
                                usedColor = true;
                            }
                        }
                    }

                    if (usedColor) {
                        colorPoolIndex++;
                    }
                }
            }
        }
    }

    /**
     * Only the exact cross {4, 8, 1, 2}; two-corner tiles also have four arms but fail this.
     */
    private static boolean isCrossPiece(int[] connections) {
        return connections[DIR_UP] == 4 && connections[DIR_DOWN] == 1 && connections[DIR_LEFT] == 8
                && connections[DIR_RIGHT] == 2;
    }

    /**
     * Allocates a fresh reachable grid and tests arrangements with up to two tiles turned, or
     * three with threeColors, over all rows * cols inner tiles.
     */
    private boolean validateSolution() {
        reachable = new int[symbols.length][symbols[0].length][4];

        return solveColors(config.threeColors ? 3 : 2, config.rows * config.cols);
    }

    /**
     * Among placement shapes, this matches the two tiles with two separate corners.
     */
    private static boolean isFourArmNotCross(int[] connections) {
        return !isCrossPiece(connections) && countArms(connections) == 4;
    }

    // Adds arms to some two-arm tiles towards free sides, with a falling chance each round,
    // and keeps the first variant that still validates.
    private void tweakTiles() {
        // Snapshot of the validated grid, restored after each failed round.
        int[][][] savedConnections = new int[config.rows + 2][config.cols + 2][4];
        copyGrid(connections, savedConnections);

        // Ten rounds with falling odds, each starting from the snapshot; e.g. tweakChance 0.5
        // gives 0.5 first, then 0.45, down to 0.05.
        for (int k = 10; k > 0; k--) {
            double odds = 0.1 * k * config.tweakChance;
            modifications = 0;

            for (int i = 1; i <= config.rows; i++) {
                for (int j = 1; j <= config.cols; j++) {
                    // Only two-arm tiles change, each with chance odds.
                    if (countArms(connections[i][j]) != 2 || random.nextDouble() > odds) {
                        continue;
                    }

                    // sides used by the tile
                    int usedMask = 0;
                    // On a two-arm tile each arm's mask names the other, so the OR is the set of
                    // used sides: up-left gives 2 | 1 = 3.
                    for (int d = 0; d < 4; d++) {
                        usedMask |= connections[i][j][d];
                    }
                    // sides that are free on this tile and on the facing neighbour
                    int freeMask = 0;
                    int freeCount = 0;

                    for (int d = 0; d < 4; d++) {
                        if (connections[i][j][d] != 0) {
                            continue;
                        }
                        int neighbourRow = i + ROW_DELTAS[d];
                        int neighbourCol = j + COL_DELTAS[d];
                        int facingDir = d + 2 & 0x3;
                        // A side is free only if the facing side has no arm either; padding tiles
                        // without an entry or exit count as free.
                        if (connections[neighbourRow][neighbourCol][facingDir] == 0) {
                            freeMask |= 1 << d;
                            freeCount++;
                        }
                    }

                    int newMask;
                    // With two free sides a coin flip may add a separate pipe between them, e.g. a
                    // vertical straight with free left and right becomes the cross {4, 8, 1, 2}.
                    if (freeCount == 2 && random.nextBoolean()) {
                        // connect the two free sides to each other
                        newMask = freeMask;
                    }
                    else {

                        // join the first free side to the existing arms
                        newMask = usedMask;

                        // Takes the lowest free side; e.g. up-left (3) with down free becomes 7,
                        // giving up 6, left 5, down 3, the three-arm {6, 5, 3, 0}. With no free
                        // side newMask stays usedMask and the shape is unchanged, yet
                        // modifications still counts the tile.
                        for (int d = 0; d < 4; d++) {
                            if (((1 << d) & freeMask) > 0) {
                                newMask = usedMask | 1 << d;
                                break;
                            }

                        }

                    }

                    // connect every side in the mask to the others in it
                    for (int d = 0; d < 4; d++) {
                        if ((newMask & 1 << d) > 0) {
                            // newMask ^ (1 << d) links side d with every other side in the mask;
                            // sides outside it are untouched, so the old arms stay in the
                            // two-free-sides case.
                            connections[i][j][d] = newMask ^ 1 << d;
                        }
                    }
                    modifications++;
                }
            }

            // A pass keeps this round's tiles and its modification count.
            if (validateSolution()) {
                return;
            }

            // undo this round's tweaks
            copyGrid(savedConnections, connections);
        }
        // No round validated, so the untweaked grid stays and nothing was modified.
        modifications = 0;
    }

    /**
     * Turns a tile a quarter step: side i becomes i + 1 and each linked side j becomes j + 1,
     * modulo 4, so the corner {2, 1, 0, 0} (up-left) becomes {0, 4, 2, 0} (left-down).
     */
    private static void rotatePiece(int[] connections) {
        // rotate every side and its connections by one step
        int[] newConnections = new int[4];
        // Builds into a new array because writing in place would mix old and new sides.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if ((connections[i] & 1 << j) > 0) {
                    newConnections[i + 1 & 0x3] |= 1 << (j + 1 & 0x3);
                }
            }
        }
        for (int k = 0; k < 4; k++) {
            connections[k] = newConnections[k];
        }
    }

    /**
     * Writes the grid without padding columns as rows of shape letters plus two rotation tables,
     * the solved one and the player's start; edge rows get case-swapped color letters with fixed
     * rotation 1 on top and 3 below.
     */
    private TutorialDefinitionBuilder buildLevelProto() {
        char[][] symbolGrid = new char[config.rows + 2][config.cols];
        byte[][] initialRotations = new byte[config.rows + 2][config.cols];
        byte[][] solutionRotations = new byte[config.rows + 2][config.cols];
        
        for (int i = 0; i < symbolGrid.length; i++) {
            Arrays.fill(symbolGrid[i], '.');
        }

        for (int i = 1; i <= config.cols; i++) {
            symbolGrid[0][i - 1] = swapCase(symbols[0][i][DIR_UP]);
            initialRotations[0][i - 1] = solutionRotations[0][i - 1] = 1;
            symbolGrid[config.rows + 1][i - 1] = swapCase(symbols[config.rows + 1][i][DIR_DOWN]);
            initialRotations[config.rows + 1][i - 1] = solutionRotations[config.rows + 1][i - 1] = 3;
        }

        for (int i = 1; i <= config.rows; i++) {
            for (int j = 1; j <= config.cols; j++) {
                // Counts links between opposite sides (named vertical) and between neighbouring
                // sides (named horizontal); each link is seen from both ends, hence the halving.
                // E.g. cross 2 and 0, two-corner 0 and 2, corner 0 and 1, three-arm 1 and 2.
                int verticalArms = 0;
                int horizontalArms = 0;
                for (int d = 0; d < 4; d++) {
                    if (connections[i][j][d] == 0) {
                        continue;
                    }
                    if ((connections[i][j][d] & 1 << (d + 2 & 0x3)) > 0) {
                        verticalArms++;
                    }
                    if ((connections[i][j][d] & 1 << (d + 1 & 0x3)) > 0) {
                        horizontalArms++;
                    }
                    if ((connections[i][j][d] & 1 << (d + 3 & 0x3)) > 0) {
                        horizontalArms++;
                    }
                }
                verticalArms /= 2;
                horizontalArms /= 2;
                // The solved rotation is one past the armless side, so {6, 5, 3, 0}, missing right
                // (3), gives 0.
                if (horizontalArms == 2 && verticalArms == 1) {
                    symbolGrid[i][j - 1] = 'T';
                    for (int k = 0; k < 4; k++) {
                        if (connections[i][j][k] == 0) {
                            solutionRotations[i][j - 1] = (byte) (k + 1 & 0x3);
                        }
                    }
                }
                else if (verticalArms == 2) {
                    symbolGrid[i][j - 1] = '#';
                    solutionRotations[i][j - 1] = 0;
                }
                else if (horizontalArms == 2) {
                    symbolGrid[i][j - 1] = '%';
                    // Rotation 1 when up links left ({2, 1, 8, 4}), 0 when up links right ({8, 4,
                    // 2, 1}).
                    solutionRotations[i][j - 1] = (byte) ((connections[i][j][0] & 2) > 0 ? 1 : 0);
                }
                else if (verticalArms == 1) {
                    symbolGrid[i][j - 1] = 'I';
                    // 0 when up has no arm (horizontal), 1 for vertical.
                    solutionRotations[i][j - 1] = (byte) (connections[i][j][0] == 0 ? 0 : 1);
                }
                else if (horizontalArms == 1) {
                    symbolGrid[i][j - 1] = 'L';
                    // Picked by the two empty sides: up and left give 3, left and down 0, down and
                    // right 1, up and right 2.
                    if (connections[i][j][0] == 0 && connections[i][j][1] == 0) {
                        solutionRotations[i][j - 1] = 3;
                    }
                    else if (connections[i][j][1] == 0 && connections[i][j][2] == 0) {
                        solutionRotations[i][j - 1] = 0;
                    }
                    else if (connections[i][j][2] == 0 && connections[i][j][3] == 0) {
                        solutionRotations[i][j - 1] = 1;
                    }
                    else {
                        solutionRotations[i][j - 1] = 2;
                    }
                }
                else {
                    // Any other shape, such as a tile with fewer than two arms, aborts.
                    throw new RuntimeException("Invalid level");
                }
                
                int rotationModulo;
                // Cross, two-corner and straight tiles look the same after half a turn, so their
                // start rotation is drawn from two values, the rest from four.
                if (!"#%I".contains(String.valueOf(symbolGrid[i][j - 1]))) {
                    rotationModulo = 4;
                }
                else {
                    rotationModulo = 2;
                }
                // One tile in five starts solved; the others redraw until the start differs from
                // the solution, so with two values only the other one remains.
                if (random.nextDouble() < 0.2D) {
                    initialRotations[i][j - 1] = solutionRotations[i][j - 1];
                }
                else {
                    do {
                        initialRotations[i][j - 1] = (byte) (random.nextInt(rotationModulo));
                    }
                    while (initialRotations[i][j - 1] == solutionRotations[i][j - 1]);
                }
            }
        }

        TutorialDefinitionBuilder proto = TutorialDefinition.newBuilder();
        for (char[] row : symbolGrid) {
            proto.addRow(new String(row));
        }
        for (byte[] row : initialRotations) {
            proto.addRowRotations(ByteString.copyFrom(row));
        }
        for (byte[] row : solutionRotations) {
            proto.addSolutionRotations(ByteString.copyFrom(row));
        }
        return proto;
    }

    /**
     * Picks the difficulty from the id prefix and builds until a level succeeds; for adventure and
     * daily ids the Random is seeded from the id, so each later draw depends on it. Any prefix not
     * handled here throws IllegalStateException.
     */
    @Override
    public final TutorialDefinition createLevel(String levelId, Difficulty maxDifficulty) {
        Difficulty difficulty;
        random = new Random(AppInfo.seedFrom(levelId));

        // Easy adventure: below 0.1 EASY, 0.1 to 0.15 HARD, else MEDIUM, i.e. 10%, 5% and 85%.
        if (levelId.startsWith("easy-adventure/")) {
            double value = random.nextDouble();
            if (value < 0.1D) {
                difficulty = Difficulty.EASY;
            }
            else if (value < 0.15D) {
                difficulty = Difficulty.HARD;
            }
            else {
                difficulty = Difficulty.MEDIUM;
            }
        }
        else if (levelId.startsWith("hard-adventure/")) {
            // Hard adventure: HARD or INSANE with equal odds.
            if (random.nextDouble() < 0.5D) {
                difficulty = Difficulty.HARD;
            }
            else {
                difficulty = Difficulty.INSANE;
            }
        }
        else if (levelId.startsWith("daily-puzzle/")) {
            // Daily puzzle shares: 10% EASY, 50% MEDIUM, 30% HARD, 10% INSANE.
            double value = random.nextDouble();
            if (value < 0.1D) {
                difficulty = Difficulty.EASY;
            }
            else if (value < 0.6D) {
                difficulty = Difficulty.MEDIUM;
            }
            else if (value < 0.9D) {
                difficulty = Difficulty.HARD;
            }
            else {
                difficulty = Difficulty.INSANE;
            }
        }
        else if (levelId.startsWith("quick/")) {
            // An unseeded Random, so quick levels differ between calls.
            random = new Random();
            // Enum valueOf throws IllegalArgumentException when the suffix is not a constant name.
            difficulty = Difficulty.valueOf(levelId.substring("quick/".length()));
        }
        else {
            throw new IllegalStateException();
        }

        // maxDifficulty works as a cap: a harder pick is lowered to it.
        if (maxDifficulty != null && difficulty.ordinal() > maxDifficulty.ordinal()) {
            // Ordinals are compared, so a constant declared later counts as harder.
            difficulty = maxDifficulty;
        }
        // Never gives up: each null from buildLevel leads to new LevelSettings drawn from the same
        // Random.
        while (true) {
            LevelSettings config = new LevelSettings(difficulty, random);
            // Easy adventure levels get tweak odds of 0 and no mixed colors.
            if (levelId.startsWith("easy-adventure/")) {
                config.tweakChance = 0.0D;
                config.allowSpecialColors = false;
            }
            TutorialDefinition level = buildLevel(config);
            if (level != null) {
                return level;
            }
        }
    }

}
