// Stand-in for libGDX's TextButton.TextButtonStyle: the up drawable and the label's font and colour.
package com.badlogic.gdx.f.a.b;

public class TextButtonStyle {
    public com.badlogic.gdx.f.a.c.i up;
    public com.badlogic.gdx.graphics.g2d.BitmapFont font;
    public com.badlogic.gdx.graphics.b_2 fontColor;
}
