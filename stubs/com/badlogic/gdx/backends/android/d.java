// Stand-in for libGDX's AndroidApplicationConfiguration (com.badlogic.gdx.backends.android.d):
// the switches MainActivity turns off (sensors); nothing reads them here.
package com.badlogic.gdx.backends.android;

public class d {
    public boolean h = true;
    public boolean j = true;
    public boolean r = true;
}
