// Stand-in for libGDX's Viewport: world width b and height c, stretched over the whole game view.
package com.badlogic.gdx.f.a;

public class Viewport {
    public float b, c;

    public Viewport(float worldWidth, float worldHeight) {
        b = worldWidth;
        c = worldHeight;
    }
}
