// Stand-in for libGDX's Disposable (com.badlogic.gdx.utils.i).
package com.badlogic.gdx.utils;

public interface i {
    void a();
}
