/*
 * Holds a single public, mutable stage field that popups read; nothing here sets it.
 */
package com.zalnonex.libpipes;

/**
 * Owner of the stage that popups show themselves on.
 */
public class StageHost {
    public com.badlogic.gdx.f.a.j stage;
}
