/*
 * Feeds RoomManager's incoming-packet path hand-built packets and checks two things: multi-part
 * game data is put back together per sender, and the room turns ACTIVE once every peer's handshake
 * is in. setUp gives each test a manager whose listener logs events in order. chunk builds the
 * four-byte header each packet starts with, holding sequence, index, count and type; the tests
 * write the type byte as the MessageType value minus one.
 */
package com.zalnonex.game.multiplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.android.gms.games.multiplayer.realtime.a_2;
import com.zalnonex.game.proto.HandshakeBuilder;
import com.zalnonex.game.proto.HandshakeMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    /**
     * Filled in arrival order by the listener: "handshake" for a completed handshake, and the
     * sender id for each delivered message.
     */
    final List<String> events = new ArrayList<String>();
    byte[] received;
    RoomManager manager;
    com.google.android.gms.games.multiplayer.realtime.i config;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new RoomManager(activity, null, new RoomEventListener() {
            public void onStateChanged() { }
            public void onHandshakeComplete() { events.add("handshake"); }
            public void onMessageReceived(byte[] data, String senderId) { received = data; events.add(senderId); }
            public void onCancelled() { }
        });
        // As a room request does.
        config = manager.createRoomConfig();
        manager.setState(RoomState.AWAITING_ROOM);
    }

    /**
     * Each header field keeps only its low eight bits, so chunk(7, 1, 2, t, 3, 4) gives the bytes
     * 7, 1, 2, t, 3, 4.
     */
    static byte[] chunk(int sequence, int index, int count, int type, byte... data) {
        byte[] chunk = new byte[data.length + 4];
        chunk[0] = (byte) sequence;
        chunk[1] = (byte) index;
        chunk[2] = (byte) count;
        chunk[3] = (byte) type;
        System.arraycopy(data, 0, chunk, 4, data.length);
        return chunk;
    }

    static byte[] handshake(boolean wantsHost) {
        HandshakeBuilder b = HandshakeMessage.newBuilder();
        b.f();
        HandshakeMessage.setWantsHost((HandshakeMessage) b.a, wantsHost);
        return ((HandshakeMessage) b.h()).o();
    }

    @Test
    public void chunkedGameDataIsReassembledInAnyOrder() {
        // Part 1 of 2 of sequence 7 arrives first. The two-byte packet is too short for a header,
        // and p3's part 0 carries the same sequence number, yet neither may complete p2's message,
        // so no event fires.
        config.c.a(new a_2("p2", chunk(7, 1, 2, MessageType.GAME_DATA - 1, (byte) 3, (byte) 4)));
        config.c.a(new a_2("p2", new byte[] {7, 0}));
        config.c.a(new a_2("p3", chunk(7, 0, 2, MessageType.GAME_DATA - 1, (byte) 9)));
        assertEquals(0, events.size());
        // Only p2's own part 0 completes it, and the parts are joined by index: 1, 2 then 3, 4.
        config.c.a(new a_2("p2", chunk(7, 0, 2, MessageType.GAME_DATA - 1, (byte) 1, (byte) 2)));
        assertEquals(Arrays.asList("p2"), events);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, received);
    }

    @Test
    public void firstParticipantWantingToHostHostsOnceAllHandshakesAreIn() {
        manager.participantIds = new ArrayList<String>(Arrays.asList("p1", "p2", "p3"));
        manager.myParticipantId = "p1";
        // A peer's handshake that comes before this device's own step is kept.
        byte[] p3 = handshake(true);
        config.c.a(new a_2("p3", chunk(0, 0, 1, MessageType.HANDSHAKE - 1, p3)));
        manager.setState(RoomState.AWAITING_HANDSHAKE);
        // With only p3's handshake in and p2's missing, the check leaves the state unchanged.
        manager.checkHandshakeComplete();
        assertEquals(RoomState.AWAITING_HANDSHAKE, manager.state);

        byte[] p2 = handshake(false);
        // p2's handshake is the last one missing, so it alone moves the room to ACTIVE and fires
        // the handshake event once. p3 asked to host, and this device is not made host.
        config.c.a(new a_2("p2", chunk(0, 0, 1, MessageType.HANDSHAKE - 1, p2)));
        assertEquals(RoomState.ACTIVE, manager.state);
        assertEquals(Arrays.asList("handshake"), events);
        assertFalse(manager.handshakeState.isHost);
    }
}
