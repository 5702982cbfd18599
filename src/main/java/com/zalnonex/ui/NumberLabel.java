/*
 * Caches the last number shown so that setText runs only on a change.
 */
package com.zalnonex.ui;

/**
 * Label showing a whole number.
 */
public final class NumberLabel extends com.badlogic.gdx.f.a.b.i {
    private Integer value;

    public NumberLabel(com.badlogic.gdx.f.a.b.j style) {
        super("", style);
    }

    /**
     * Returns true when the value changed, so the caller lays the label out again.
     */
    public boolean setValue(int value) {
        // value starts null, so the first call always sets the text, even for 0; the comparison
        // unboxes the Integer and compares numbers, not references.
        if (this.value != null && this.value == value) {
            return false;
        }
        this.value = value;
        setText(Integer.toString(value));
        return true;
    }
}
