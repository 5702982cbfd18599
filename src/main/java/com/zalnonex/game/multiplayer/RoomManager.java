/*
 * Holds the room state that the room-update, room-status and message handlers read and change: the
 * current room, its sorted participant ids, the local id, handshake data, pending chunks and a
 * RoomState. Only createRoomConfig creates handshakeState, and the handlers dereference it, so a
 * config must be made before room callbacks arrive. Handlers move the state from AWAITING_ROOM
 * through AWAITING_PLAYERS and AWAITING_HANDSHAKE to ACTIVE. leaveRoom goes through CANCELED or
 * LEAVING, and reset returns the state to IDLE. sendReliable splits outgoing payloads into headed
 * chunks that MessageHandler reassembles on the peers.
 */
package com.zalnonex.game.multiplayer;

import android.app.Activity;
import android.widget.Toast;

import app.util.UiThread;

import com.zalnonex.game.R;
import com.google.android.gms.common.api.q;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.multiplayer.realtime.n;
import com.google.android.gms.games.multiplayer.realtime.o;

import java.util.List;

public class RoomManager {
    static final String TAG = RoomManager.class.getSimpleName();
    final Activity activity;
    public final RoomEventListener listener;
    public final q client;

    /**
     * Minimum number of players required.
     */
    public final int minPlayers = 2;

    /**
     * Sent as the room variant, so auto-match pairs players expecting the same count; -1
     * (Room.ROOM_VARIANT_ANY) until a game sets one.
     */
    public int numberOfExpectedPlayers = -1;

    public static final int REQUEST_WAITING_ROOM = UiThread.nextId();
    public static final int REQUEST_SELECT_PLAYERS = UiThread.nextId();
    public static final int REQUEST_ROOM_EXTRA = UiThread.nextId();

    com.google.android.gms.games.multiplayer.realtime.f room;
    /**
     * Sorted copy of room.k() built by the handlers; checkHandshakeComplete picks the host in this
     * order, and sendReliable sends nothing while it is null.
     */
    List participantIds;
    String myParticipantId;
    /**
     * Replaced by createRoomConfig for each room; reset leaves it in place.
     */
    HandshakeState handshakeState;
    /**
     * Its pending map is filled by MessageHandler and cleared by reset; nextSequence numbers
     * outgoing messages.
     */
    final ChunkBuffers chunkBuffers = new ChunkBuffers();

    public RoomManager(Activity activity, q client, RoomEventListener listener) {
        this.activity = activity;
        this.client = client;
        this.listener = listener;
    }

    /**
     * Splits the payload into chunks of at most 1396 bytes, each prefixed by a 4-byte header
     * (sequence, chunk index, chunk count, type), and sends them to every other participant.
     */
    final void sendReliable(byte[] payload, int opcode) {
        if (participantIds != null) {
            byte type = (byte) (opcode - 1);
            // This is ceiling division: a 3000-byte payload gives (3000 + 1395) / 1396 = 3 chunks
            // of 1396, 1396 and 208 bytes. An empty payload gives 0 chunks, so nothing is sent.
            byte chunkCount = (byte) ((payload.length + 1396 - 1) / 1396);
            // Byte arithmetic wraps, so after 127 the next sequence is -128.
            byte sequence = chunkBuffers.nextSequence++;
            byte[][] chunks = new byte[chunkCount][];
            for (byte index = 0; index < chunkCount; index++) {
                int length = Math.min(1396, payload.length - index * 1396);
                chunks[index] = new byte[length + 4];
                chunks[index][0] = sequence;
                chunks[index][1] = index;
                chunks[index][2] = chunkCount;
                chunks[index][3] = type;
                System.arraycopy(payload, index * 1396, chunks[index], 4, length);
            }
            for (String participantId : (List<String>) participantIds) {
                // Every chunk goes to each participant except this device, so three participants
                // and three chunks make six calls.
                if (!participantId.equals(myParticipantId)) {
                    for (byte[] chunk : chunks) {
                        e_2.m.a(client, messageSentListener, chunk, room.b(), participantId);
                    }
                }
            }
        }
    }

    /**
     * Created once per manager and reused for every room, so each callback acts on this manager's
     * current fields.
     */
    private final o roomUpdateListener = new RoomUpdateHandler(this);
    private final n roomStatusListener = new RoomStatusHandler(this);
    private final com.google.android.gms.games.multiplayer.realtime.c messageListener = new MessageHandler(this);
    private final com.google.android.gms.games.multiplayer.realtime.e messageSentListener = new MessageSentHandler(this);

    final void reset() {
        room = null;
        participantIds = null;
        myParticipantId = null;
        chunkBuffers.pending.clear();
        // Going through setState notifies the listener only if the state was not already IDLE.
        setState(RoomState.IDLE);
    }

    /**
     * Requires room.i() to hold at least minPlayers entries and e() to be true on each; a null
     * room is never ready.
     */
    final boolean allPlayersReady() {
        if (room == null) {
            return false;
        }
        if (room.i().size() < minPlayers) {
            return false;
        }
        for (Object participant : room.i()) {
            if (!((com.google.android.gms.games.multiplayer.f) participant).e()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Re-adds the local entries on each call, and completes once every participant id has a
     * wantsHost entry. Example: with sorted ids a, b and c and wantsHost false, true, true, b is
     * host; with all false, a is host.
     */
    final void checkHandshakeComplete() {
        if (state == RoomState.AWAITING_HANDSHAKE) {
            HandshakeState handshake = handshakeState;
            List ids = participantIds;
            String myId = myParticipantId;
            handshake.wantsHost.put(myId, handshake.localWantsHost);
            handshake.titles.put(myId, handshake.localTitle);
            boolean complete = true;
            for (Object id : ids) {
                if (!handshake.wantsHost.containsKey(id)) {
                    handshake.isHost = false;
                    complete = false;
                    break;
                }
            }
            if (complete) {
                // The first participant (sorted) that wants to host becomes host; if none does, the first participant.
                boolean host = ids.size() > 0 && ids.get(0).equals(myId);
                for (Object id : ids) {
                    if (handshake.wantsHost.get(id)) {
                        host = id.equals(myId);
                        break;
                    }
                }
                handshake.isHost = host;
                setState(RoomState.ACTIVE);
                listener.onHandshakeComplete();
            }
        }
    }

    RoomState state = RoomState.IDLE;

    /**
     * Leaves room if not already. Valid in any state.
     */
    public final void leaveRoom() {
        if (state == RoomState.IDLE || state == RoomState.LEAVING) {
            return;
        }
        // Before a room exists only the state changes. The next handler callback sees CANCELED and
        // calls leaveRoom again, which then takes the room branch.
        if (state == RoomState.AWAITING_ROOM) {
            setState(RoomState.CANCELED);
        } else if (room != null) {
            // The state is set before the leave call, so MessageHandler drops messages and
            // RoomUpdateHandler.a() resets once leaving ends.
            setState(RoomState.LEAVING);
            e_2.m.a(client, roomUpdateListener, room.b());
        }
    }

    /**
     * Sets state and notifies the listener if it changed. Valid in any state.
     */
    public final void setState(RoomState newState) {
        if (state != newState) {
            state = newState;
            listener.onStateChanged();
        }
    }

    /**
     * Returns true if currently idle; otherwise leaves the room, shows a message and returns false.
     */
    public final boolean ensureIdle() {
        if (state == RoomState.IDLE) {
            return true;
        }
        leaveRoom();
        Toast.makeText(activity, R.string.multiplayer_still_connected, Toast.LENGTH_SHORT).show();
        // The listener is notified even when leaveRoom changed nothing, as in the LEAVING state.
        listener.onStateChanged();
        return false;
    }

    public final com.google.android.gms.games.multiplayer.realtime.i createRoomConfig() {
        com.google.android.gms.games.multiplayer.realtime.i config =
                new com.google.android.gms.games.multiplayer.realtime.i(roomUpdateListener, (byte) 0);
        // Each new room starts a fresh handshake; peers' handshakes may arrive before this device's.
        handshakeState = new HandshakeState();
        config.c = messageListener;
        config.b = roomStatusListener;
        return config;
    }
}
