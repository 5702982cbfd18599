// Stand-in for libGDX's Input: where the game view sends touches and keys.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    /** When set, the back key is consumed by the game and never reaches the activity. */
    void setCatchBackKey(boolean catchBack);

    class Keys {
        public static final int BACK = 4;
    }
}
