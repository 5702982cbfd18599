// Stand-in for AppBrain's banner size (com.appbrain.aa).
package com.appbrain;

public enum aa {
    MATCH_PARENT, RESPONSIVE
}
