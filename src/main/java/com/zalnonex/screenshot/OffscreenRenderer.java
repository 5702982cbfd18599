/*
 * Renders an actor into its own buffer of a given size and format, clearing first with clearColor
 * and drawing at alpha 1. The result is exposed as region and as stage, a q built from that
 * region, so another renderer can draw it. ScreenshotWriter chains two of these to go from full
 * size to preview size.
 */
package com.zalnonex.screenshot;

import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.glutils.d;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.i;

final public class OffscreenRenderer implements i {
	public final ah region;
	public final q stage;
	public final z batch = new z();
	public d buffer;
	com.badlogic.gdx.graphics.b_2 clearColor = com.badlogic.gdx.graphics.b_2.a;
	
	public OffscreenRenderer(int width, int height) {
		this(width, height, p.RGBA8888);
	}

	public OffscreenRenderer(int width, int height, p format) {
		buffer = new d(format, width, height);

		region = new ah(buffer.e());
		region.a(false, true);

		Matrix4 projectionMatrix = new Matrix4();
		projectionMatrix.a(width, height);
		batch.a(projectionMatrix);

		stage = new q(region);
	}

	@Override
	public void a() {
		if (buffer != null) {
			buffer.a();
			// Nulling buffer makes a second a() do nothing; render uses buffer, so it must not run
			// after a().
			buffer = null;
			batch.a();
		}
	}

	public void render(com.badlogic.gdx.f.a.b_2 actor) {
		buffer.c();

		h.g.glClearColor(clearColor.I, clearColor.J, clearColor.K, clearColor.L);
		h.g.glClear(16384 /* GL_COLOR_BUFFER_BIT */);

		batch.b();
		actor.a(batch, 1.0f);
		batch.c();
		d.d();
	}
}
