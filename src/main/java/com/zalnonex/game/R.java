package com.zalnonex.game;

/** The app's R ids under the name the game package uses. */
public final class R {
    public static final class string {
        public static final int multiplayer_room_error = com.zalnonex.pipes.R.string.multiplayer_room_error;
        public static final int multiplayer_still_connected = com.zalnonex.pipes.R.string.multiplayer_still_connected;

        private string() {
        }
    }

    private R() {
    }
}
