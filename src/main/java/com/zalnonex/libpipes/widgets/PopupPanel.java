/*
 * Modal popup panel made of a backdrop actor wired to DimmerListener and an inner group holding a
 * second backdrop and the content cell, sized and aligned from PopupConfig. show and hide flip the
 * shown flag, run short actions when config.animated is set, and call the onShow and onHide hooks
 * that subclasses override.
 */
package com.zalnonex.libpipes.widgets;

import com.zalnonex.libpipes.StageHost;
import com.badlogic.gdx.f.a.b.an;
import com.badlogic.gdx.f.a.b.w;
import com.badlogic.gdx.f.a.l;

public class PopupPanel extends w {
	private StageHost host;
	private PopupConfig config;
	private com.badlogic.gdx.f.a.b.e content;
	private w group = new w();

	boolean hideOnBackdropTap = true;
	public boolean shown = false;

	public PopupPanel(StageHost host, PopupConfig config) {
		this.host = host;
		this.config = config;
		ac_2 = true;
		w = false;

		if (config.animated) {
			H.L = 0f;
		}

		com.badlogic.gdx.f.a.b.a_2 dimmer = new com.badlogic.gdx.f.a.b.a_2(config.backdrop);
		dimmer.ac_2 = true;

		dimmer.a(new DimmerListener(this));

		c(dimmer);

		i(config.align);

		o_2 = new an(config.unit);
		k = true;

		h(config.width);
		j(config.height);

		com.badlogic.gdx.f.a.b.a_2 background = new com.badlogic.gdx.f.a.b.a_2(config.backdrop);
		background.H.L = 0f;
		background.ac_2 = true;

		group.c(background);
		group.a(config.inner);

		e(group).e().c().h();
		content = group.e(null).e().c().h().c(50f);
	}

	@Override
	public void a(float delta) {
		super.a(delta);
	}

	public final void setContent(com.badlogic.gdx.f.a.b_2 actor) {
		com.badlogic.gdx.f.a.b.e c = content;
		// Setting the same actor again does nothing; otherwise the old actor is detached first,
		// then the new one is stored and added through c.D.
		if (c.y == actor) return;
		if (c.y != null) c.y.i();
		c.y = actor;
		if (actor != null) c.D.c(actor);
	}

	public final void show() { // TODO support convenience actions?
		v = l.a;
		w = true;
		e(Integer.MAX_VALUE);
		shown = true;

		if (config.animated) {
			a(com.badlogic.gdx.f.a.a.a_2.a(
				com.badlogic.gdx.f.a.a.a_2.b(1f, 0.2f)
			));
		}

		host.stage.b(this);

		onShow();
	}

	public void onShow() { }

	public void onHide() { }

	public final void hide() {
		v = l.b;
		// shown is cleared before the loop below, so this panel is skipped there.
		shown = false;
		if (config.animated) {
			a(com.badlogic.gdx.f.a.a.a_2.a(
				com.badlogic.gdx.f.a.a.a_2.b(0f, 0.2f),
				com.badlogic.gdx.f.a.a.a_2.a()
			));
		} else {
			w = false;
		}

		// bring the topmost actor that is not a hidden popup to the front
		StageHost server = host;
		// Scans children from the top down; for children [board, shown popup, hidden popup] it
		// picks the shown popup.
		for (int i = server.stage.d.I.b - 1; i >= 0; i--) {
			com.badlogic.gdx.f.a.b_2 child = server.stage.d.I.a(i);
			if (!(child instanceof PopupPanel) || ((PopupPanel) child).shown) {
				server.stage.b(child);
				break;
			}
		}

		onHide();
	}
}
