package com.zalnonex.game.multiplayer;

public final class ReassembledMessage {
    /**
     * Type byte as sent in the chunk header (message type minus one).
     */
    public final byte type;

    /**
     * Reassembled payload.
     */
    public final byte[] payload;

    /**
     * Built by MessageHandler once every chunk of one message has arrived.
     */
    ReassembledMessage(byte type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
