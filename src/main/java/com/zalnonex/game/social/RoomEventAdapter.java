/*
 * Forwards each room event to owner.matchState, read afresh on every call, so a match state set or
 * cleared later takes effect at the next event; while none is set the event is lost.
 */
package com.zalnonex.game.social;

import com.zalnonex.game.multiplayer.RoomEventListener;

/**
 * Hands room events to the delegate's match state; without one they are dropped.
 */
final class RoomEventAdapter implements RoomEventListener {

	final ActivityResultDelegate owner;

	RoomEventAdapter(ActivityResultDelegate owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged() {
		if (owner.matchState != null) {
			owner.matchState.onStateChanged();
		}
	}

	@Override
	public final void onHandshakeComplete() {
		if (owner.matchState != null) {
			owner.matchState.onHandshakeComplete();
		}
	}

	@Override
	public final void onMessageReceived(byte[] data, String senderId) {
		// The data array is passed on exactly as received, without copying.
		if (owner.matchState != null) {
			owner.matchState.onMessageReceived(data, senderId);
		}
	}

	@Override
	public final void onCancelled() {
		if (owner.matchState != null) {
			owner.matchState.onCancelled();
		}
	}
}
