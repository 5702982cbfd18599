package com.zalnonex.libpipes.widgets;

import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.h;

// drawable that "animates" a Animation object by
// tracking time and playing it through.
// does not support playing same animation on multiple drawables.

public final class AnimatedDrawable extends com.badlogic.gdx.f.a.c.d {
	private com.badlogic.gdx.graphics.g2d.a_2 animation;
	private float elapsed;

	/**
	 * f and g are taken from the frame at time 0.
	 */
	public AnimatedDrawable(com.badlogic.gdx.graphics.g2d.a_2 animation) {
		this.animation = animation;
		ah frame = animation.a(0f);
		this.f = frame.q;
		this.g = frame.r;
	}

	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.d batch, float x, float y, float width, float height) {
		// elapsed only grows, so the frame lookup always uses the total time since the first draw.
		elapsed += h.b.f();

		// switch the play mode for this frame lookup, then restore it
		com.badlogic.gdx.graphics.g2d.a_2 anim = animation;
		// The play mode is changed only for this lookup and restored right after, because the
		// animation object is shared state. This is why one animation cannot serve several
		// drawables.
		int playMode = anim.b;
		if (anim.b == com.badlogic.gdx.graphics.g2d.c.a || anim.b == com.badlogic.gdx.graphics.g2d.c.b) {
			if (anim.b == com.badlogic.gdx.graphics.g2d.c.a) {
				anim.b = com.badlogic.gdx.graphics.g2d.c.c;
			} else {
				anim.b = com.badlogic.gdx.graphics.g2d.c.d;
			}
		}
		ah frame = anim.a(elapsed);
		anim.b = playMode;
		batch.a(frame, x, y, width, height);
	}
}
