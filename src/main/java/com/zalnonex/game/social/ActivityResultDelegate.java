/*
 * Handles activity results for the multiplayer flows: the waiting room, player selection and
 * invitation acceptance, all driving one RoomManager that reports to a RoomEventAdapter. The
 * create and join paths follow the same order. Each requires an idle manager, moves it to
 * AWAITING_ROOM, builds a config from createRoomConfig and passes it to e_2.m together with the
 * manager's client. A cancelled or failed selection or invitation reports onCancelled to the
 * manager's listener.
 */
package com.zalnonex.game.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.Listener;

import com.zalnonex.game.multiplayer.RoomEventListener;
import com.zalnonex.game.multiplayer.RoomManager;
import com.zalnonex.game.multiplayer.RoomState;

import com.google.android.gms.games.e_2;

import java.util.ArrayList;

public final class ActivityResultDelegate implements ActivityResultHandler {

	private final Activity activity;
	final Listener callbacks;
	private final RoomManager matchHelper;
	MatchState matchState;
	private final RoomEventListener listener = new RoomEventAdapter(this);

	public ActivityResultDelegate(Activity activity, com.google.android.gms.common.api.q client, Listener callbacks) {
		this.activity = activity;
		this.callbacks = callbacks;
		matchHelper = new RoomManager(activity, client, listener);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Holding the RoomManager's monitor keeps the idle check and the state change that follows
		// it from interleaving with other code that locks the same object.
		synchronized (matchHelper) {
			RoomManager roomManager = matchHelper;
			if (requestCode == RoomManager.REQUEST_WAITING_ROOM) {
				// Any result other than RESULT_OK from the waiting room leaves the room; OK keeps
				// it.
				if (resultCode != Activity.RESULT_OK) {
					roomManager.leaveRoom();
				}
			} else if (requestCode == RoomManager.REQUEST_SELECT_PLAYERS) {
				if (resultCode == Activity.RESULT_OK) {
					// Create the room
					if (!roomManager.ensureIdle()) {
						// Ignore, another operation is in progress.
						return;
					}
					roomManager.setState(RoomState.AWAITING_ROOM);

					com.google.android.gms.games.multiplayer.realtime.i configBuilder = roomManager
							.createRoomConfig();
					int variant = roomManager.numberOfExpectedPlayers;
					// Accepts -1 or a positive count. For example, numberOfExpectedPlayers 0 fails
					// this condition.
					com.google.android.gms.common.internal.e.b(variant == -1 || variant > 0,
							"Variant must be a positive integer or Room.ROOM_VARIANT_ANY");
					configBuilder.e_3 = variant;

					Bundle autoMatchCriteria = null;
					// With no intent, both the minimum and the maximum auto-match counts are
					// minPlayers - 1. For example, minPlayers 2 asks for exactly one auto-matched
					// opponent.
					if (intent == null) {
						autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.h
								.a(roomManager.minPlayers - 1, // min auto-match players
										roomManager.minPlayers - 1, // max auto-match players
										0L); // exclusive bit-mask
					} else {// From the select participants UI flow, get the invitee list
						final ArrayList<String> invitees = intent.getStringArrayListExtra(
								"players"
						);
						com.google.android.gms.common.internal.e.a(invitees);
						configBuilder.f.addAll(invitees);

						// read the user's choice of auto-match player count
						final int autoMatchPlayerCount = intent.getIntExtra(
								"min_automatch_players", 0
						);
						final int autoMatchMaxPlayerCount = intent.getIntExtra(
								"max_automatch_players", 0
						);

						// Auto-match criteria are added only for a positive minimum; with 0 the
						// invitees alone fill the room, and the maximum is then ignored.
						if (autoMatchPlayerCount > 0) {
							autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.h
									.a(autoMatchPlayerCount, autoMatchMaxPlayerCount, 0L);
						}
					}
					// Without criteria, the builder keeps whatever createRoomConfig set for this
					// field.
					if (autoMatchCriteria != null) {
						configBuilder.g = autoMatchCriteria;
					}
					com.google.android.gms.games.multiplayer.realtime.h roomConfig = configBuilder.a();
					e_2.m.a(roomManager.client, roomConfig);
				} else {
					// Canceled or some error.
					roomManager.listener.onCancelled();
				}
			} else if (requestCode == RoomManager.REQUEST_ROOM_EXTRA) {
				if (resultCode == Activity.RESULT_OK) {
					// Join the room of the accepted invitation
					com.google.android.gms.games.multiplayer.a_2 inviteData =
							(com.google.android.gms.games.multiplayer.a_2) intent.getParcelableExtra(
									"invitation"
							);
					// The invitation id is read before the idle check, so an invitation accepted
					// while the manager is busy is discarded.
					String inviteId = inviteData.c();
					if (!roomManager.ensureIdle()) {
						// Ignore, another operation is in progress.
						return;
					}
					roomManager.setState(RoomState.AWAITING_ROOM);
					com.google.android.gms.games.multiplayer.realtime.i configBuilder = roomManager
							.createRoomConfig();
					com.google.android.gms.common.internal.e.a(inviteId);
					configBuilder.d = inviteId;
					e_2.m.b(roomManager.client, configBuilder.a());
				} else {
					// Canceled or some error.
					roomManager.listener.onCancelled();
				}
			}
		}
	}

}
