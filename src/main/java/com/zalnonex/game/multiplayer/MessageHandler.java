/*
 * Rebuilds messages that arrive as chunks with the 4-byte header written by
 * RoomManager.sendReliable, and routes the result by type. Chunks collect in the manager's shared
 * chunkBuffers.pending map, keyed per sender and sequence, until a complete set is joined into a
 * ReassembledMessage. Handshake payloads are parsed into the manager's handshakeState before
 * checkHandshakeComplete runs. Game data goes to the listener, and other types are dropped.
 */
package com.zalnonex.game.multiplayer;

import com.zalnonex.game.proto.HandshakeMessage;
import com.google.protobuf.InvalidProtocolBufferException;

final class MessageHandler implements com.google.android.gms.games.multiplayer.realtime.c {
    final RoomManager manager;

    MessageHandler(RoomManager manager) {
        this.manager = manager;
    }

    /**
     * Called when a message chunk has been received; handles the message once all its chunks are in.
     */
    @Override
    public final void a(com.google.android.gms.games.multiplayer.realtime.a_2 realTimeMessage) {
        // Chunks are dropped while IDLE, CANCELED or LEAVING; any other state, such as
        // AWAITING_PLAYERS, still buffers chunks and records handshakes.
        boolean isInactive = manager.state == RoomState.IDLE || manager.state == RoomState.CANCELED || manager.state == RoomState.LEAVING;
        if (isInactive) {
            return;
        }
        ChunkBuffers buffers = manager.chunkBuffers;
        byte[] data = realTimeMessage.b;
        if (data == null || data.length < 4) {
            return;
        }
        // chunks are grouped by sender and sequence byte
        String key = realTimeMessage.a + " " + (int) data[0];
        byte index = data[1];
        byte count = data[2];
        byte type = data[3];
        if (count <= 0 || index < 0 || index >= count) {
            return;
        }
        byte[][] chunks = buffers.pending.get(key);
        // A count that differs from the buffered array's length restarts that key's buffer and
        // drops its chunks; a repeated index just overwrites its slot.
        if (chunks == null || chunks.length != count) {
            chunks = new byte[count][];
            buffers.pending.put(key, chunks);
        }
        chunks[index] = data;
        int length = ChunkBuffers.assembledLength(chunks);
        ReassembledMessage message;
        // On a negative length the array stays in pending for later chunks to fill.
        if (length < 0) {
            message = null;
        } else {
            buffers.pending.remove(key);
            byte[] payload = new byte[length];
            int offset = 0;
            for (byte[] chunk : chunks) {
                int chunkLength = chunk.length - 4;
                System.arraycopy(chunk, 4, payload, offset, chunkLength);
                offset += chunkLength;
            }
            message = new ReassembledMessage(type, payload);
        }
        if (message != null) {
            // The type is compared minus one because sendReliable writes opcode - 1 into the
            // header.
            if (message.type == MessageType.HANDSHAKE - 1) {
                HandshakeMessage handshake;
                try {
                    handshake = HandshakeMessage.parseFrom(message.payload);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }
                manager.handshakeState.wantsHost.put(realTimeMessage.a, handshake.wantsHost);
                manager.handshakeState.titles.put(realTimeMessage.a, handshake.title);
                manager.checkHandshakeComplete();
            } else if (message.type == MessageType.GAME_DATA - 1) {
                manager.listener.onMessageReceived(message.payload, realTimeMessage.a);
            }
        }

    }
}
