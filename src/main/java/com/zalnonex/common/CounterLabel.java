/*
 * Subclasses supply formatTime; setTime runs it on the seconds, sets the result as the label's
 * text, then calls s().
 */
package com.zalnonex.common;

/**
 * Label showing a time in seconds, formatted by the subclass.
 */
public abstract class CounterLabel extends com.badlogic.gdx.f.a.b.i {
    public CounterLabel(com.badlogic.gdx.f.a.b.j style) {
        super("", style);
    }

    protected abstract String formatTime(int secs);

    /**
     * The label starts with empty text, so nothing shows until the first setTime.
     */
    public final void setTime(int secs) {
        setText(formatTime(secs));
        s();
    }
}
