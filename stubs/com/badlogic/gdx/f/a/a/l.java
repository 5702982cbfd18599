// Stand-in for libGDX's ScaleToAction (com.badlogic.gdx.f.a.a.l).
package com.badlogic.gdx.f.a.a;

public class l extends TemporalAction {
    public float endX, endY;
    private float startX, startY;

    @Override
    protected void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    protected void update(float percent) {
        target.scaleX = startX + (endX - startX) * percent;
        target.scaleY = startY + (endY - startY) * percent;
    }
}
