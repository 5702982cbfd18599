/*
 * A plain mutable holder with no defaults beyond Java's: animated is false, backdrop and inner are
 * null, and align and the sizes are zero until set.
 */
package com.zalnonex.libpipes.widgets;

/**
 * Looks of a PopupPanel: fade in and out, the full-screen backdrop, the table alignment, the
 * padding unit, the panel size and the panel's own background.
 */
public final class PopupConfig {
    public boolean animated;
    public com.badlogic.gdx.f.a.c.i backdrop;
    public int align;
    public float unit;
    public float width;
    public float height;
    public com.badlogic.gdx.f.a.c.i inner;
}
