/*
 * Decodes downloaded icon bytes into a texture, with w.Linear passed for both filter arguments. It
 * stores the texture in the shared cache under the request URL and hands it to the view's
 * callback. ImageResponseHandler queues it with the response.
 */
package com.zalnonex.iconad;

import app.util.BytesResult;
import app.util.Listener;

import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.graphics.w;

final class DecodeTextureTask implements Runnable {
	final ImageResponseHandler parent;
	final BytesResult response;

	DecodeTextureTask(ImageResponseHandler parent, BytesResult response) {
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		TextureCache cache = parent.cache;
		BytesResult response = this.response;
		String url = parent.url;
		Listener callback = parent.callback;
		
		// A null response or null data does nothing: nothing is cached and the callback never
		// fires.
		if (response != null && response.data != null) {
			byte[] bytes = response.data;
			n pixmap = new n(bytes, bytes.length);
			u texture = new u(new p(pixmap, false, true));
			texture.b(w.Linear, w.Linear);
			cache.put(url, texture);
			callback.onResult(texture);
		}
	}
}
