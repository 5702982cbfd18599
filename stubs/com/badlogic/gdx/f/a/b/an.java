// Stand-in for libGDX's Value.Fixed (com.badlogic.gdx.f.a.b.an).
package com.badlogic.gdx.f.a.b;

public class an extends Value {
    public final float value;

    public an(float value) {
        this.value = value;
    }
}
