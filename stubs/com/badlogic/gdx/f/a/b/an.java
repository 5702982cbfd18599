// Stand-in for libGDX's Value.Fixed (com.badlogic.gdx.f.a.b.an).
package com.badlogic.gdx.f.a.b;

public class an extends Value {
    /**
     * The value is dropped here, whereas libGDX's Value.Fixed keeps it and returns it from get.
     */
    public an(float value) {
    }
}
