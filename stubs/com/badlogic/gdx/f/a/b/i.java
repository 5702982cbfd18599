// Stand-in for libGDX's Label (com.badlogic.gdx.f.a.b.i): holds its text; its preferred size comes
// from the text length and the font's line height (32 without a font).
package com.badlogic.gdx.f.a.b;

public class i extends Widget {
    private final StringBuilder text = new StringBuilder();
    public j style;

    public i(CharSequence text, j style) {
        this.style = style;
        this.text.append(text);
        e(b(), c());
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence newText) {
        if (newText == null) newText = "";
        if (text.toString().contentEquals(newText)) return;
        text.setLength(0);
        text.append(newText);
        invalidateHierarchy();
    }

    /** wrap (looks only) */
    public void h() {
    }

    /** alignment (looks only) */
    public void p() {
    }

    private float lineHeight() {
        return style != null && style.a != null ? style.a.lineHeight : 32;
    }

    /**
     * The width is an estimate of half a line height per character, so "Hello" with no font gives
     * 80, instead of glyphs measured as in libGDX's Label.
     */
    @Override
    public float b() {
        return text.length() * lineHeight() / 2;
    }

    @Override
    public float c() {
        return lineHeight();
    }
}
