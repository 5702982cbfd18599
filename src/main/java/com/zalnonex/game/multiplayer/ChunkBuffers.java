/*
 * Package-private state for splitting and joining chunked messages; assembledLength tells whether
 * every chunk of a message has arrived.
 */
package com.zalnonex.game.multiplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Partly received messages by "sender sequence" key, and the sequence byte of the next message
 * sent.
 */
final class ChunkBuffers {
    final Map<String, byte[][]> pending = new HashMap<String, byte[][]>();
    byte nextSequence;

    /**
     * The payload length of the chunks (each less its 4-byte header), or -1 while one is missing.
     */
    static int assembledLength(byte[][] chunks) {
        int length = 0;
        for (byte[] chunk : chunks) {
            if (chunk == null) {
                return -1;
            }
            // E.g. chunks of 10 and 7 bytes give 6 + 3 = 9 payload bytes; an empty array gives 0.
            length += chunk.length - 4;
        }
        return length;
    }
}
