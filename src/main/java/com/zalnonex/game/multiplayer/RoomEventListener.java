/*
 * One callback per room event; received data comes as raw bytes together with the sender's id.
 */
package com.zalnonex.game.multiplayer;

/**
 * Told about the room manager's state changes, a finished handshake, game data and a cancelled
 * room request.
 */
public interface RoomEventListener {

    void onStateChanged();

    void onHandshakeComplete();

    void onMessageReceived(byte[] data, String senderId);

    void onCancelled();
}
