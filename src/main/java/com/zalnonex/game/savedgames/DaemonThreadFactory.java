/*
 * Creates a daemon thread for each runnable for CloudStateStore's single-thread executor, so
 * pending cloud work never keeps the JVM from exiting.
 */
package com.zalnonex.game.savedgames;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {
	final CloudStateStore store;

	DaemonThreadFactory(final CloudStateStore store) {
		super();
		this.store = store;
	}

	@Override
	public final Thread newThread(final Runnable runnable) {
		final Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	}
}
