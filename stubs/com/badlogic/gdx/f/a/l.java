// Stand-in for libGDX's Touchable (com.badlogic.gdx.f.a.l): a enabled, b disabled.
package com.badlogic.gdx.f.a;

public enum l {
    a, b
}
