// Stand-in for libGDX's Actions (com.badlogic.gdx.f.a.a.a_2): the action factory.
package com.badlogic.gdx.f.a.a;

public class a_2 {
    /** run */
    public static com.badlogic.gdx.f.a.a_2 a(final Runnable runnable) {
        return new com.badlogic.gdx.f.a.a_2() {
            private boolean ran;

            @Override
            public boolean act(float delta) {
                if (!ran) {
                    ran = true;
                    runnable.run();
                }
                return true;
            }

            @Override
            public void restart() {
                ran = false;
            }
        };
    }

    /** delay */
    public static c a(float duration) {
        return a(duration, null);
    }

    /** delay, then the action */
    public static c a(float duration, com.badlogic.gdx.f.a.a_2 action) {
        c delay = new c();
        delay.duration = duration;
        delay.action = action;
        return delay;
    }

    /** action (obtain) */
    public static <T extends com.badlogic.gdx.f.a.a_2> T a(Class<T> type) {
        // Builds a new instance by reflection on every call, so the type needs a no-argument
        // constructor; libGDX's Actions.action takes the instance from a pool instead.
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create new instance: " + type.getName(), e);
        }
    }

    /** sequence */
    public static m a(com.badlogic.gdx.f.a.a_2... actions) {
        m sequence = new m();
        for (com.badlogic.gdx.f.a.a_2 action : actions) sequence.a(action);
        return sequence;
    }

    /** hide: makes the target invisible. */
    public static com.badlogic.gdx.f.a.a_2 a() {
        return new com.badlogic.gdx.f.a.a_2() {
            @Override
            public boolean act(float delta) {
                target.w = false;
                return true;
            }
        };
    }

    /** scaleTo */
    public static l a(float x, float y, float duration, com.badlogic.gdx.math.d interpolation) {
        l scale = new l();
        scale.endX = x;
        scale.endY = y;
        scale.duration = duration;
        scale.interpolation = interpolation;
        return scale;
    }

    /** alpha */
    public static b_2 b(float alpha, float duration) {
        b_2 fade = new b_2();
        fade.end = alpha;
        fade.duration = duration;
        return fade;
    }

    /** forever */
    public static i b(com.badlogic.gdx.f.a.a_2 action) {
        i repeat = new i();
        repeat.action = action;
        return repeat;
    }
}
