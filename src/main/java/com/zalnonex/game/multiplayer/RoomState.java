/*
 * The room manager's seven states, IDLE through CANCELED.
 */
package com.zalnonex.game.multiplayer;

public enum RoomState {
    IDLE,
    AWAITING_ROOM,
    AWAITING_PLAYERS,
    AWAITING_HANDSHAKE,
    ACTIVE,
    LEAVING,
    CANCELED
}
