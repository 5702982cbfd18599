/*
 * Passed with each chunk sendReliable hands on; any nonzero status it receives makes the manager
 * leave the room.
 */
package com.zalnonex.game.multiplayer;

final class MessageSentHandler implements com.google.android.gms.games.multiplayer.realtime.e {
    final RoomManager manager;

    MessageSentHandler(RoomManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(int status) {
        if (status != 0) {
            manager.leaveRoom();
        }
    }
}
