// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api.q): b() connects
// (there is no account to choose, so it always succeeds, reported on the main thread through the
// connection callbacks), c() disconnects, d() tells whether it is connected.
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class q {
	private final Callbacks callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean connecting;
	private volatile boolean connected;

	q(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	/** connect */
	public void b() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A disconnect before this runs cancels the attempt.
				if (connecting) {
					connecting = false;
					connected = true;
					callbacks.a((Bundle) null);
				}
			}
		});
	}

	/** disconnect */
	public void c() {
		connecting = false;
		connected = false;
	}

	/** isConnected */
	public boolean d() {
		return connected;
	}

	/** ConnectionCallbacks: a(Bundle) connected. */
	public interface Callbacks {
		void a(Bundle connectionHint);
	}

	/** OnConnectionFailedListener: the stand-in client never fails, so it is never called. */
	public interface FailedListener {
	}
}
