// Stand-in for libGDX's Group (com.badlogic.gdx.f.a.e): children I in z-order (last on top), act
// and draw recurse, hits are tested from the top child down.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.utils.ArrayX;

public class e extends b_2 {
    public ArrayX<b_2> I = new ArrayX<b_2>();
    /** transform */
    public boolean J;

    @Override
    public void a(float delta) {
        super.a(delta);
        for (Object child : I.snapshot()) ((b_2) child).a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        for (Object child : I.snapshot()) {
            // The transform flag J and any culling area are ignored; libGDX's Group applies both
            // when drawing children.
            if (((b_2) child).w) ((b_2) child).a(batch, parentAlpha * H.L);
        }
    }

    /** addActor: appends; an actor already in a group moves here, on top. */
    public void c(b_2 actor) {
        // Re-adding a child of this group moves it to the top and drops any keyboard focus inside
        // it; libGDX returns early for its own child and does not unfocus on a move.
        if (actor.parent != null) actor.parent.removeActor(actor);
        I.add(actor);
        actor.parent = this;
        actor.setStage(stage);
        childrenChanged();
    }

    public boolean removeActor(b_2 actor) {
        if (!I.b(actor, true)) return false;
        if (stage != null) stage.unfocus(actor);
        actor.parent = null;
        actor.setStage(null);
        childrenChanged();
        return true;
    }

    protected void childrenChanged() {
    }

    /** setCullingArea (looks only) */
    public void a(com.badlogic.gdx.math.ah cullingArea) {
    }

    @Override
    void setStage(j stage) {
        super.setStage(stage);
        for (Object child : I.snapshot()) ((b_2) child).setStage(stage);
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && v == l.b) return null;
        if (!w) return null;
        float[] p = new float[2];
        for (int i = I.b - 1; i >= 0; i--) {
            b_2 child = I.a(i);
            p[0] = x;
            p[1] = y;
            child.parentToLocal(p);
            b_2 hit = child.hit(p[0], p[1], touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }
}
