package com.zalnonex.libpipes.widgets;

import com.badlogic.gdx.f.a.b.w;
import com.badlogic.gdx.f.a.c.i;
import com.badlogic.gdx.f.a.c.p;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.utils.bb;

public final class OrientationLayout extends w {
	private com.badlogic.gdx.f.a.b.f root;
	private i
		portraitView, landscapeView;

	/**
	 * Exactly one of the two sprite copies has its dimensions swapped, so the two views always get
	 * opposite aspects.
	 */
	public OrientationLayout(u texture) {
		y portrait = new y(texture);
		y landscape = new y(texture);
		if (portrait.d() > portrait.e()) {
			swapDimensions(portrait);
		} else {
			swapDimensions(landscape);
		}

		portraitView = new p(portrait);
		landscapeView = new p(landscape);

		root = new com.badlogic.gdx.f.a.b.f(portraitView);
		root.a(bb.fill);
		root.h_3 = true;

		c(root);

		ac_2 = true;
	}

	private static void swapDimensions(y sprite) {
		float x = sprite.d();
		float y = sprite.e();
		sprite.a(true);
		sprite.a(y, x);
	}

	@Override
	protected final void a() {
		super.a(); // A = width, B = height
		// Only a strictly wider layout picks the landscape view, so a square area stays portrait.
		if (A > B) {
			root.a(landscapeView);
		} else {
			root.a(portraitView);
		}
		root.g_();
	}
}
