/*
 * Keeps RoomManager in step with each room reported by these callbacks. Every room-taking method
 * runs the same sequence. It stores the room and resets when that room is null. Otherwise it
 * rebuilds the sorted ids and local id, and leaves when the state is CANCELED, or is ACTIVE or
 * AWAITING_HANDSHAKE while allPlayersReady fails. Failing that, it advances AWAITING_ROOM to
 * AWAITING_PLAYERS, and once every player is ready it moves to AWAITING_HANDSHAKE and sends this
 * device's handshake. The two no-argument methods do nothing.
 */
package com.zalnonex.game.multiplayer;

import com.zalnonex.game.proto.HandshakeBuilder;
import com.zalnonex.game.proto.HandshakeMessage;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.multiplayer.realtime.n;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Updates the room on every room status change.
 */
final class RoomStatusHandler implements n {
    final RoomManager manager;

    RoomStatusHandler(RoomManager manager) {
        this.manager = manager;
    }

    /**
     * This no-argument callback is left empty and changes no manager state.
     */
    @Override
    public final void a() {
    }

    /**
     * Also empty, so this callback has no effect.
     */
    @Override
    public final void b() {
    }

    /**
     * Applies the update shared by every room-taking method here and by RoomUpdateHandler. Methods
     * b through j repeat this body line for line, so they stay alike only while edited together.
     */
    @Override
    public final void a(com.google.android.gms.games.multiplayer.realtime.f room) {
        // The room is stored first, even when null, so allPlayersReady below reads the room from
        // this callback.
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            // Sorting fixes the order in which checkHandshakeComplete looks for a host, whatever
            // order room.k() returns.
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // Example: in ACTIVE with a single entry in room.i(), allPlayersReady fails below
            // minPlayers of 2, so this device leaves.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                // Both steps can run in one call: from AWAITING_ROOM with every player ready, the
                // state moves to AWAITING_PLAYERS and straight on to AWAITING_HANDSHAKE.
                if (manager.state == RoomState.AWAITING_PLAYERS && complete) {
                    manager.setState(RoomState.AWAITING_HANDSHAKE);
                    // A fresh builder is made for each handshake, with builder.f() called before
                    // each setter.
                    HandshakeBuilder builder = HandshakeMessage.newBuilder();
                    builder.f();
                    HandshakeMessage.setWantsHost((HandshakeMessage) builder.a, manager.handshakeState.localWantsHost);
                    final String title = manager.handshakeState.localTitle;
                    if (title != null) {
                        builder.f();
                        HandshakeMessage.setTitle((HandshakeMessage) builder.a, title);
                    }
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    // This may switch straight to ACTIVE and call onHandshakeComplete before this
                    // method returns.
                    manager.checkHandshakeComplete();
                }
            }
        }
    }

    /**
     * Same update as a(room); traced here for a null room and a canceled one.
     */
    @Override
    public final void b(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        // A null room runs reset: room, ids and local id become null, pending chunks are dropped
        // and the state becomes IDLE.
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // CANCELED is set by leaveRoom while no room existed. Now that one has arrived, this
            // leaveRoom call moves to LEAVING and leaves it.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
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
    }

    /**
     * Same update as a(room); traced here for the local id and the idle states.
     */
    @Override
    public final void c(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            // This is set before the handshake steps because checkHandshakeComplete records this
            // device under myParticipantId and sendReliable skips that id.
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // In IDLE or LEAVING neither branch changes state; only room, participant ids and
            // local id are refreshed.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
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
    }

    /**
     * Same update as a(room); traced here for the handshake it sends.
     */
    @Override
    public final void d(com.google.android.gms.games.multiplayer.realtime.f room) {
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
                // setState leaves AWAITING_PLAYERS first, so later callbacks do not send the
                // handshake again while the state stays past it.
                if (manager.state == RoomState.AWAITING_PLAYERS && complete) {
                    manager.setState(RoomState.AWAITING_HANDSHAKE);
                    HandshakeBuilder builder = HandshakeMessage.newBuilder();
                    builder.f();
                    HandshakeMessage.setWantsHost((HandshakeMessage) builder.a, manager.handshakeState.localWantsHost);
                    // The handshake always carries localWantsHost, but carries localTitle only
                    // when it is non-null; otherwise the title field is left unset.
                    final String title = manager.handshakeState.localTitle;
                    if (title != null) {
                        builder.f();
                        HandshakeMessage.setTitle((HandshakeMessage) builder.a, title);
                    }
                    // The byte[] from o() is split into chunks by sendReliable and tagged with the
                    // HANDSHAKE opcode.
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    manager.checkHandshakeComplete();
                }
            }
        }
    }

    /**
     * Same update as a(room); traced here for a handshake that finishes at once.
     */
    @Override
    public final void e(com.google.android.gms.games.multiplayer.realtime.f room) {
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
                    // sendReliable sends nothing while participantIds is null, but the ids were
                    // rebuilt above, so the handshake goes out here.
                    manager.sendReliable(((HandshakeMessage) builder.h()).o(), MessageType.HANDSHAKE);
                    // Checking right after sending completes the handshake immediately when every
                    // peer's handshake arrived earlier. MessageHandler records handshakes in any
                    // state except IDLE, CANCELED and LEAVING.
                    manager.checkHandshakeComplete();
                }
            }
        }
    }

    /**
     * Same update as a(room); traced here for a player who stops being ready.
     */
    @Override
    public final void f(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // Example: three players in AWAITING_HANDSHAKE, one of whom no longer passes e(), make
            // allPlayersReady false. This device then leaves instead of waiting for that
            // handshake.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                // With players not all ready the state stays AWAITING_PLAYERS and this call sends
                // no handshake.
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

    /**
     * Same update as a(room); traced here for a room that arrives during leaving.
     */
    @Override
    public final void g(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            // A new list is built on each call, so any reference to an earlier participantIds
            // keeps the old ids.
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // In LEAVING neither branch runs, so a room reported while leaving does not restart
            // the handshake; reset waits for RoomUpdateHandler.a().
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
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
    }

    /**
     * Same update as a(room); traced here for the participant list.
     */
    @Override
    public final void h(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            // The ids are built from room.k() while allPlayersReady reads room.i(), so the ids and
            // the readiness check come from two different room calls.
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            // Example: ids returned as c, a, b are stored as a, b, c, so a is host when nobody
            // wants to host.
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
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
    }

    /**
     * Same update as a(room); traced here for the order of state changes.
     */
    @Override
    public final void i(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            // complete is read once, and the state changes below do not re-evaluate readiness.
            boolean complete = manager.allPlayersReady();
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                // Each setState notifies the listener. A call from AWAITING_ROOM with all players
                // ready reports two changes in a row, or three if checkHandshakeComplete also
                // reaches ACTIVE.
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
    }

    /**
     * Same update as a(room); traced here for a CANCELED state with players ready.
     */
    @Override
    public final void j(com.google.android.gms.games.multiplayer.realtime.f room) {
        manager.room = room;
        if (room == null) {
            manager.reset();
        } else {
            manager.participantIds = new ArrayList();
            manager.participantIds.addAll(room.k());
            Collections.sort(manager.participantIds);
            manager.myParticipantId = room.a(e_2.o.a(manager.client));
            boolean complete = manager.allPlayersReady();
            // CANCELED wins over readiness: even with every player ready, the device leaves rather
            // than starting a handshake.
            if (manager.state == RoomState.CANCELED || ((manager.state == RoomState.ACTIVE || manager.state == RoomState.AWAITING_HANDSHAKE) && !complete)) {
                manager.leaveRoom();
            } else {
                if (manager.state == RoomState.AWAITING_ROOM) {
                    manager.setState(RoomState.AWAITING_PLAYERS);
                }
                // The handshake block needs both AWAITING_PLAYERS and complete. AWAITING_HANDSHAKE
                // or ACTIVE with complete true falls through without action.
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
                    // If the handshake does not complete here, it completes when MessageHandler
                    // records the last missing handshake and calls checkHandshakeComplete.
                    manager.checkHandshakeComplete();
                }
            }
        }
    }
}
