/*
 * Of the two sign-in callbacks, e() does nothing and f() only calls owner.requestSync(), so
 * SaveManager holds all the sync logic.
 */
package com.zalnonex.libpipes;

/**
 * Play Games sign-in outcome: once signed in, the cloud snapshot is synced with local progress.
 */
final class ServicesListener implements com.google.a.c {
	final SaveManager owner;
	ServicesListener(SaveManager owner) { this.owner = owner; }

	@Override
	public final void e() {
	}

	@Override
	public final void f() {
		owner.requestSync();
	}
}
