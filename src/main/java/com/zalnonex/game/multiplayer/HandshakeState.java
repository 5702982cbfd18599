/*
 * Plain mutable holder with package access; both maps are keyed by participant id, and isHost
 * stays false until it is set.
 */
package com.zalnonex.game.multiplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Host preferences and titles by participant id, the local player's own, and whether the local
 * player hosts once the handshake is complete.
 */
final class HandshakeState {
    final Map<String, Boolean> wantsHost = new HashMap<String, Boolean>();
    final Map<String, String> titles = new HashMap<String, String>();
    boolean localWantsHost;
    String localTitle;
    boolean isHost;
}
