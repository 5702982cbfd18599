/*
 * The tutorial steps; TutorialStepRunnable has one case for each constant.
 */
package com.zalnonex.libpipes;

public enum TutorialType {
    TAP, SWIPE, TWO_CORNERS, T_SECTION, BRIDGE, ROTATE_ENDS, 
    MIXING1, MIXING2, UNUSED, HINT;
}
