// Stand-in for libGDX's Value: a size used in table padding (looks only).
package com.badlogic.gdx.f.a.b;

public class Value {
}
