/*
 * Stores one state message in a private app file and reports results through the StateStore
 * listener helpers. readLocal and writeLocal do the file I/O and are synchronized, so on one
 * instance a read never overlaps a write. load and save wrap them and turn an IOException into a
 * failure notification. A missing file reads as null, and load passes that null to the listener as
 * the loaded state.
 */
package com.zalnonex.game.savedgames;

import android.content.Context;

import com.google.b.be;
import com.google.b.bi;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalStateStore extends StateStore {
	final Context context;
	private final bi parser;
	private final String fileName;

	public LocalStateStore(final Context context, final bi parser, final String fileName) {
		super();
		Context applicationContext;
		// The application context is kept rather than the given one, so the store doesn't hold a
		// shorter-lived context; a null context stays null.
		if (context == null) {
			applicationContext = null;
		}
		else {
			applicationContext = context.getApplicationContext();
		}
		this.context = applicationContext;
		this.parser = parser;
		this.fileName = fileName;
	}

	/**
	 * Returns null when the file does not exist yet. Parse errors propagate as InvalidProtocolBufferException, a failed close as
	 * IOException.
	 */
	final synchronized be readLocal() throws IOException {
		be state = null;
		try {
			final FileInputStream input = this.context.openFileInput(this.fileName);
			try {
				state = (be)this.parser.a(input);
			}
			finally {
				// Closed in finally so that the stream is released even when parsing throws.
				input.close();
			}
		}
		catch (FileNotFoundException ex) {
			// nothing saved yet
		}
		return state;
	}

	@Override
	public final void load(final StateListener stateListener) {
		try {
			this.notifyLoaded(stateListener, this.readLocal());
		}
		catch (IOException ex) {
			this.notifyFailed(stateListener, ex);
		}
	}

	synchronized void writeLocal(final be state) throws IOException {
		// MODE_PRIVATE replaces any existing file contents.
		final FileOutputStream output = this.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
		try {
			state.a(output);
		}
		finally {
			output.close();
		}
	}

	@Override
	public synchronized void save(final be state, final StateListener stateListener) {
		try {
			this.writeLocal(state);
			// On success the listener receives the same state that was just written.
			this.notifyLoaded(stateListener, state);
		}
		catch (IOException ex) {
			this.notifyFailed(stateListener, ex);
		}
	}
}
