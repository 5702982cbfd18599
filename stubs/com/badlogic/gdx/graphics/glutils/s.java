// Stand-in for libGDX's ShapeRenderer.ShapeType (com.badlogic.gdx.graphics.glutils.s).
package com.badlogic.gdx.graphics.glutils;

public enum s {
    Line, Filled
}
