/*
 * So a HANDSHAKE chunk carries 0 in its header and a GAME_DATA chunk carries 1.
 */
package com.zalnonex.game.multiplayer;

/**
 * Message types; a chunk header carries the type minus one.
 */
final class MessageType {
    static final int HANDSHAKE = 1;
    static final int GAME_DATA = 2;

    private MessageType() {
    }
}
