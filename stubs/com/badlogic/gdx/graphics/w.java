// Stand-in for libGDX's Texture.TextureFilter (com.badlogic.gdx.graphics.w).
package com.badlogic.gdx.graphics;

public enum w {
    Linear
}
