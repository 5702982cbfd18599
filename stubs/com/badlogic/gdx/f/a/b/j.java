// Stand-in for libGDX's Label.LabelStyle (com.badlogic.gdx.f.a.b.j): font a, colour b.
package com.badlogic.gdx.f.a.b;

public class j {
    public com.badlogic.gdx.graphics.g2d.BitmapFont a;
    public com.badlogic.gdx.graphics.b_2 b;
}
