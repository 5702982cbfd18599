// Stand-in for libGDX's Cell (com.badlogic.gdx.f.a.b.e): actor y in table D; the padding, expand,
// fill and size calls only matter for looks and are kept as no-ops; l() ends the row.
package com.badlogic.gdx.f.a.b;

public class e {
    /** Align.top */
    public static Integer b = 2;
    public Value n;
    /** align */
    public Integer s;
    public com.badlogic.gdx.f.a.b_2 y;
    public w D;
    boolean endRow;

    public e b() { return this; }
    public e b(float v) { return this; }
    public e c() { return this; }
    public e c(float v) { return this; }
    public e d() { return this; }
    public e d(float v) { return this; }
    public e e() { return this; }
    public e e(float v) { return this; }
    public e f(float v) { return this; }
    public e g() { return this; }
    public e h() { return this; }
    public e i() { return this; }
    public e j() { return this; }

    /** row */
    public void l() {
        D.v();
    }
}
