package com.zalnonex.game.social;

import com.zalnonex.game.multiplayer.RoomEventListener;

/**
 * The running match, when a game sets one on the delegate; it receives the room events.
 */
interface MatchState extends RoomEventListener {
}
