// Stand-in for libGDX's Sound: loaded from the app's assets by name (a missing file fails as in
// the engine); playing makes no sound.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.io.IOException;

public class Sound {
    public Sound(String path) {
        try {
            AndroidApplication.openAsset(path).close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + path, e);
        }
    }

    public long play(float volume) {
        // Always 0; libGDX returns the instance id, or -1 on failure.
        return 0;
    }
}
