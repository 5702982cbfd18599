/*
 * Single callback taking the request code, result code and Intent as the activity received them.
 */
package com.zalnonex.game.social;

import android.content.Intent;

/**
 * Receives every activity result the activity gets.
 */
public interface ActivityResultHandler {

	void onActivityResult(int requestCode, int resultCode, Intent intent);
}
