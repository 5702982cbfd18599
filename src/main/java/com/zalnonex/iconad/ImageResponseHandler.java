/*
 * Receives the raw download result for one icon URL and queues a DecodeTextureTask through h.a.a
 * instead of decoding inside onResult. It keeps the cache, URL and callback for that task to read.
 */
package com.zalnonex.iconad;

import app.util.BytesResult;
import app.util.Listener;

import com.badlogic.gdx.h;

final class ImageResponseHandler implements Listener {
	final TextureCache cache;
	final String url;
	final Listener callback;

	ImageResponseHandler(TextureCache cache, String url, Listener callback) {
		this.cache = cache;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		BytesResult response = (BytesResult) result;

		h.a.a(new DecodeTextureTask(this, response));
	}
}
