/*
 * Receives the callbacks of configs from createRoomConfig and of the leave call in leaveRoom. The
 * three room-taking methods apply the same room update as RoomStatusHandler. The two with a status
 * code then act only if the state is still AWAITING_PLAYERS: on a nonzero code they reset and show
 * an error toast, otherwise they start the intent built for the room with REQUEST_WAITING_ROOM.
 * The no-argument a() completes leaving by resetting the manager.
 */
package com.zalnonex.game.multiplayer;

import android.content.Intent;
import android.widget.Toast;

import com.zalnonex.game.R;
import com.zalnonex.game.proto.HandshakeBuilder;
import com.zalnonex.game.proto.HandshakeMessage;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.multiplayer.realtime.o;

import java.util.ArrayList;
import java.util.Collections;

final class RoomUpdateHandler implements o {
    final RoomManager manager;

    RoomUpdateHandler(RoomManager manager) {
        this.manager = manager;
    }

    /**
     * Resets the manager once leaving the room has finished.
     */
    @Override
    public final void a() {
        // Only LEAVING is reset, so this callback does nothing after a reset or in any other
        // state.
        if (manager.state == RoomState.LEAVING) {
            manager.reset();
        }
    }

    /**
     * Updates the room, then shows the waiting room or an error depending on the status code.
     */
    @Override
    public final void a(int statusCode, com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // This block is the same update as in RoomStatusHandler; both callback paths behave
            // alike only while the copies match.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                // Same handshake send as in RoomStatusHandler, using the handshakeState that
                // createRoomConfig made.
                if (manager.state == RoomState.AWAITING_PLAYERS && complete) {
                    manager.setState(RoomState.AWAITING_HANDSHAKE);
                    HandshakeBuilder builder = HandshakeMessage.newBuilder();
                    builder.f();
                    HandshakeMessage.setWantsHost((HandshakeMessage) builder.a, manager.handshakeState.localWantsHost);
                    final String title = manager.handshakeState.localTitle;
                    if (title != null) {
                        builder.f();
                        HandshakeMessage.setTitle((HandshakeMessage) builder.a, title);
                    }
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    manager.checkHandshakeComplete();
                }
            }
        }

        // This is checked after the update, so if every player was already ready the state is
        // AWAITING_HANDSHAKE and neither the toast nor the waiting room appears.
        if (manager.state == RoomState.AWAITING_PLAYERS) {
            // got into a room, now we're waiting for players
            if (statusCode != 0) {
                // A nonzero code resets straight to IDLE without calling leaveRoom, so no leave
                // request is made for this room.
                manager.reset();
                Toast.makeText(manager.activity, R.string.multiplayer_room_error, Toast.LENGTH_SHORT).show();
            } else {
                // show the waiting room UI
                Intent intent = e_2.m.a(manager.client, manager.room);
                // The activity receives this intent's result under REQUEST_WAITING_ROOM.
                manager.activity.startActivityForResult(intent, RoomManager.REQUEST_WAITING_ROOM);
            }
        }
    }

    /**
     * Updates the room, then shows the waiting room or an error depending on the status code.
     */
    @Override
    public final void b(int statusCode, com.google.android.gms.games.multiplayer.realtime.f room) {
        // A null room resets to IDLE, which also skips the status block below whatever statusCode
        // is.
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                // Example: status 0 in CANCELED leaves the room; the state is then LEAVING, so no
                // waiting room starts.
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                if (manager.state == RoomState.AWAITING_PLAYERS && complete) {
                    manager.setState(RoomState.AWAITING_HANDSHAKE);
                    HandshakeBuilder builder = HandshakeMessage.newBuilder();
                    builder.f();
                    HandshakeMessage.setWantsHost((HandshakeMessage) builder.a, manager.handshakeState.localWantsHost);
                    final String title = manager.handshakeState.localTitle;
                    if (title != null) {
                        builder.f();
                        HandshakeMessage.setTitle((HandshakeMessage) builder.a, title);
                    }
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    manager.checkHandshakeComplete();
                }
            }
        }

        // Example: status 0 with one of two players ready keeps AWAITING_PLAYERS, so the
        // waiting-room intent starts. Any nonzero status instead resets and shows
        // multiplayer_room_error.
        if (manager.state == RoomState.AWAITING_PLAYERS) {
            // got into a room, now we're waiting for players
            if (statusCode != 0) {
                manager.reset();
                Toast.makeText(manager.activity, R.string.multiplayer_room_error, Toast.LENGTH_SHORT).show();
            } else {
                // show the waiting room UI
                Intent intent = e_2.m.a(manager.client, manager.room);
                // This is started on each such callback with status 0 while the state stays
                // AWAITING_PLAYERS.
                manager.activity.startActivityForResult(intent, RoomManager.REQUEST_WAITING_ROOM);
            }
        }
    }

    /**
     * Updates the room.
     */
    @Override
    public final void a(com.google.android.gms.games.multiplayer.realtime.f room) {
        // Applies only the room update: this callback never shows the waiting room or the error
        // toast, whatever state results.
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                // From AWAITING_ROOM with players ready, this single callback sends the handshake
                // without a waiting room being shown.
                if (manager.state == RoomState.AWAITING_PLAYERS && complete) {
                    manager.setState(RoomState.AWAITING_HANDSHAKE);
                    HandshakeBuilder builder = HandshakeMessage.newBuilder();
                    builder.f();
                    HandshakeMessage.setWantsHost((HandshakeMessage) builder.a, manager.handshakeState.localWantsHost);
                    final String title = manager.handshakeState.localTitle;
                    if (title != null) {
                        builder.f();
                        HandshakeMessage.setTitle((HandshakeMessage) builder.a, title);
                    }
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    manager.checkHandshakeComplete();
                }
            }
        }
    }
}
