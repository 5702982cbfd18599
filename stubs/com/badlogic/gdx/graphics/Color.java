// Stand-in for libGDX's Color under its readable name, as parts of the project use it; the same
// class as b_2.
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color(b_2 o) {
        super(o);
    }
}
