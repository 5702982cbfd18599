// Stand-in for libGDX's BitmapFont: draws nothing; its line height sizes labels.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public final float lineHeight;

    public BitmapFont(float lineHeight) {
        this.lineHeight = lineHeight;
    }
}
