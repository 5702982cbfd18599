/*
 * LevelGenerator.seed multiplies the ordinal, so reordering the constants changes every generated
 * layout.
 */
package com.zalnonex.libpipes;

/**
 * Level difficulties, easiest first. The generator compares them by ordinal.
 */
public enum Difficulty {
    EASY, MEDIUM, HARD, INSANE;
}
