/*
 * Both methods lock the cache, so calls from several threads see one map; get returns null for a
 * URL never put, and put replaces an earlier entry for the same URL.
 */
package com.zalnonex.iconad;

import com.badlogic.gdx.graphics.u;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon textures by URL, kept for the life of the game so a shown icon is not downloaded again.
 */
public final class TextureCache {
	private final Map<String, u> textures = new HashMap<>();

	public synchronized u get(String url) {
		return textures.get(url);
	}

	public synchronized void put(String url, u texture) {
		textures.put(url, texture);
	}
}
