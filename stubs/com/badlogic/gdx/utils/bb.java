// Stand-in for libGDX's Scaling (com.badlogic.gdx.utils.bb).
package com.badlogic.gdx.utils;

public enum bb {
    /**
     * Only fill is defined here; libGDX's Scaling also has fit, stretch, none and other modes.
     */
    fill
}
