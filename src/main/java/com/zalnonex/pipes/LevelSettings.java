/*
 * The constructor holds all the logic: one switch sets each field by difficulty, and every value
 * other than EASY, MEDIUM and HARD gets the largest settings. Fields a case leaves unset keep zero
 * or false, so EASY has no crosses, quads, tweaks or special colors, and threeColors is false at
 * every difficulty.
 */
package com.zalnonex.pipes;

import com.zalnonex.libpipes.Difficulty;

import java.util.Random;

/**
 * Board size and piece limits for one generation try. Harder difficulties get larger boards, more
 * entries, more three- and four-arm pieces, tweaked pipes and mixed colors. The row count is drawn
 * from the level's random stream. threeColors stays off: its three-tile check takes seconds on the
 * larger boards.
 */
final class LevelSettings {
    int rows;
    int cols;
    int entryCount;
    int maxTriples;
    int maxCrosses;
    int maxQuads;
    double tweakChance;
    boolean allowSpecialColors;
    boolean threeColors;

    LevelSettings(Difficulty difficulty, Random random) {
        // A null difficulty throws NullPointerException, since a switch on an enum cannot take
        // null.
        switch (difficulty) {
            case EASY:
                // nextInt(2) gives 0 or 1, so EASY boards have 4 or 5 rows against a fixed 4
                // columns; each case draws exactly one value from random, which moves the caller's
                // stream on by one draw.
                rows = 4 + random.nextInt(2);
                cols = 4;
                entryCount = 2;
                maxTriples = 1;
                break;
            case MEDIUM:
                rows = 5 + random.nextInt(2);
                cols = 5;
                entryCount = 2;
                maxTriples = 2;
                maxCrosses = 1;
                tweakChance = 0.3D;
                allowSpecialColors = true;
                break;
            case HARD:
                rows = 6 + random.nextInt(2);
                cols = 6;
                entryCount = 3;
                maxTriples = 3;
                maxCrosses = 1;
                maxQuads = 1;
                tweakChance = 0.5D;
                allowSpecialColors = true;
                break;
            // Any other Difficulty lands here: 7 or 8 rows by 7 columns, four entries and a tweak
            // chance of 0.7.
            default:
                rows = 7 + random.nextInt(2);
                cols = 7;
                entryCount = 4;
                maxTriples = 4;
                maxCrosses = 2;
                maxQuads = 1;
                tweakChance = 0.7D;
                allowSpecialColors = true;
                break;
        }
    }
}
