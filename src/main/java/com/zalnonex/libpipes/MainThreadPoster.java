/*
 * Casts each result to a Runnable and passes it to com.badlogic.gdx.h.a.a, dropping it silently
 * while h.a is null.
 */
package com.zalnonex.libpipes;

import app.util.Listener;

final class MainThreadPoster implements  Listener {
	final SaveManager owner;
	MainThreadPoster(SaveManager owner) { this.owner = owner; }

	@Override
	public final void onResult(Object obj) {
		Runnable r = (Runnable) obj;
		if (com.badlogic.gdx.h.a != null) com.badlogic.gdx.h.a.a(r);
	}
}
