// Stand-in for libGDX's SpriteDrawable (com.badlogic.gdx.f.a.c.p): sprite h, sized to it.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.y;

public class p extends d {
    public y h;

    public p(y sprite) {
        h = sprite;
        f = sprite.d();
        g = sprite.e();
    }
}
