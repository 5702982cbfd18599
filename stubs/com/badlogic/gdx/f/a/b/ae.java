// Stand-in for libGDX's TextButton (com.badlogic.gdx.f.a.b.ae): a button holding a label.
package com.badlogic.gdx.f.a.b;

public class ae extends a_2 {
    public ae(String text, TextButtonStyle style) {
        super(style.up);
        j labelStyle = new j();
        labelStyle.a = style.font;
        labelStyle.b = style.fontColor;
        e(new i(text, labelStyle));
        e(b(), c());
    }
}
