/*
 * Mutable holder with no logic; its lists are raw and filled by whoever builds the page, so their
 * element types rest on that builder.
 */
package com.zalnonex.libpipes;

import java.util.List;

/**
 * One built page of the level map: the board actor, the marker positions (one per level) and the
 * path positions (two per path tile) the ball follows.
 */
final class LevelLayout {
    com.badlogic.gdx.f.a.b_2 board;
    List markers;
    List path;
}
