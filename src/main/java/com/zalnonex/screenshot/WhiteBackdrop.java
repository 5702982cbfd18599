/*
 * Actor whose draw clears the color buffer to white with zero alpha between batch.c() and
 * batch.b(). This is the reverse of the b-then-c order OffscreenRenderer.render wraps around
 * drawing.
 */
package com.zalnonex.screenshot;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.h;

final public class WhiteBackdrop extends com.badlogic.gdx.f.a.b_2 {
	final ShareConfig config;

	public WhiteBackdrop(ShareConfig config) {
		this.config = config;
	}

	@Override
	public void a(d batch, float parentAlpha) {
		batch.c();
		h.g.glClearColor(1, 1, 1, 0);
		h.g.glClear(16384 /* GL_COLOR_BUFFER_BIT */);
		batch.b();
	}
}
