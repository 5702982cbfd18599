/*
 * The only constructor sets fatal to true with a fixed message, so every instance is fatal.
 */
package com.zalnonex.game.savedgames;

/**
 * Two states can't be merged. A fatal one was written by a newer version of the code, so only an
 * update helps.
 */
public class MergeException extends Exception {
	public final boolean fatal;

	public MergeException() {
		super("state was written by a newer version");
		this.fatal = true;
	}
}
