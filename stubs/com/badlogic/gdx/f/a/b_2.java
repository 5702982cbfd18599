// Stand-in for libGDX's Actor (com.badlogic.gdx.f.a.b_2): x y, y z, width A, height B, colour H,
// visible w, touchable v, actions u run in act; listeners fired by events; drawing does nothing.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.utils.ArrayX;

public class b_2 {
    public ArrayX<a_2> u = new ArrayX<a_2>();
    public l v = l.a;
    public boolean w = true;
    public float y, z, A, B;
    public com.badlogic.gdx.graphics.b_2 H = new com.badlogic.gdx.graphics.b_2(1, 1, 1, 1);
    public float originX, originY, scaleX = 1, scaleY = 1, rotation;
    public e parent;
    public j stage;
    public final ArrayX<EventListener> listeners = new ArrayX<EventListener>();

    /** act: runs the actions, dropping finished ones. */
    public void a(float delta) {
        for (int i = 0; i < u.b; i++) {
            a_2 action = u.a(i);
            if (action.act(delta) && i < u.b) {
                int index = u.a(i) == action ? i : u.indexOf(action);
                if (index != -1) {
                    u.removeIndex(index);
                    action.a((b_2) null);
                    i--;
                }
            }
        }
    }

    /** draw */
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
    }

    /** sizeChanged */
    protected void a() {
    }

    /** addListener */
    public boolean a(EventListener listener) {
        // A null listener is accepted here, whereas libGDX's Actor.addListener throws
        // IllegalArgumentException for it.
        if (listeners.indexOf(listener) != -1) return false;
        listeners.add(listener);
        return true;
    }

    /** clearListeners */
    public void k() {
        listeners.clear();
    }

    /** addAction */
    public void a(a_2 action) {
        action.a(this);
        u.add(action);
    }

    /** setPosition with an alignment (1 centre, 2 top, 4 bottom, 8 left, 16 right). */
    public void a(float x, float y, int align) {
        if ((align & 16) != 0) x -= A;
        else if ((align & 8) == 0) x -= A / 2;
        if ((align & 2) != 0) y -= B;
        else if ((align & 4) == 0) y -= B / 2;
        c(x, y);
    }

    /**
     * No positionChanged hook runs here, unlike libGDX's Actor.setPosition.
     */
    public void c(float x, float y) {
        this.y = x;
        this.z = y;
    }

    /** setY */
    public void b(float y) {
        this.z = y;
    }

    /** setBounds */
    public void a(float x, float y, float width, float height) {
        c(x, y);
        e(width, height);
    }

    /** setSize; sizeChanged only on a real change. */
    public void e(float width, float height) {
        if (A != width || B != height) {
            A = width;
            B = height;
            a();
        }
    }

    public void c(float width) {
        e(width, B);
    }

    public void d(float height) {
        e(A, height);
    }

    /** getX(align) */
    public float c(int align) {
        if ((align & 16) != 0) return y + A;
        if ((align & 8) == 0) return y + A / 2;
        return y;
    }

    /** getY(align) */
    public float d(int align) {
        if ((align & 2) != 0) return z + B;
        if ((align & 4) == 0) return z + B / 2;
        return z;
    }

    /** getRight */
    public float m() {
        return y + A;
    }

    /** setScale */
    public void e(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** setRotation */
    public void f(float degrees) {
        rotation = degrees;
    }

    /** setOrigin */
    public void f(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setOrigin(center) */
    public void n() {
        f(A / 2, B / 2);
    }

    /** fully transparent, ready for a fade-in */
    public void o() {
        H.L = 0;
    }

    /** setColor */
    public void a_(com.badlogic.gdx.graphics.b_2 c) {
        H.I = c.I;
        H.J = c.J;
        H.K = c.K;
        H.L = c.L;
    }

    /** setZIndex: 0 is the back; beyond the end is the front. */
    public void e(int index) {
        if (parent == null) return;
        ArrayX<b_2> children = parent.I;
        // A negative index is not rejected here and nothing is returned; libGDX's setZIndex throws
        // on a negative index and returns whether the order changed.
        index = Math.min(index, children.b - 1);
        if (children.a(index) == this || !children.b(this, true)) return;
        children.insert(index, this);
    }

    /** remove from the parent */
    public boolean i() {
        return parent != null && parent.removeActor(this);
    }

    void setStage(j stage) {
        this.stage = stage;
    }

    /** The topmost actor under the point (local coordinates), or null. */
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && v != l.a) return null;
        if (!w) return null;
        return x >= 0 && x < A && y >= 0 && y < B ? this : null;
    }

    /** Turns a point in the parent's coordinates into this actor's (scale and rotation about the origin). */
    public void parentToLocal(float[] p) {
        float tx = p[0] - y - originX, ty = p[1] - z - originY;
        if (rotation != 0) {
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float rx = tx * cos + ty * sin;
            ty = tx * -sin + ty * cos;
            tx = rx;
        }
        p[0] = tx / scaleX + originX;
        p[1] = ty / scaleY + originY;
    }

    public void stageToLocal(float[] p) {
        if (parent != null) parent.stageToLocal(p);
        parentToLocal(p);
    }

    public void localToStage(float[] p) {
        for (b_2 a = this; a != null; a = a.parent) {
            float tx = (p[0] - a.originX) * a.scaleX, ty = (p[1] - a.originY) * a.scaleY;
            if (a.rotation != 0) {
                double rad = Math.toRadians(a.rotation);
                float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
                float rx = tx * cos - ty * sin;
                ty = tx * sin + ty * cos;
                tx = rx;
            }
            p[0] = tx + a.originX + a.y;
            p[1] = ty + a.originY + a.z;
        }
    }

    /** Notifies this actor's listeners, then its parents'. */
    public void fire(Event event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        // Only the bubbling pass runs, with no capture listeners beforehand and no way to stop or
        // cancel the event, unlike libGDX's Actor.fire.
        for (b_2 a = this; a != null; a = a.parent) {
            for (Object listener : a.listeners.snapshot()) {
                event.listenerActor = a;
                if (((EventListener) listener).handle(event)) event.handled = true;
            }
        }
    }
}
