/*
 * Builds a fixed-size icon ad for one app that is not installed yet, chosen from the AdManager
 * placement's entries. Entries are tried in list order, or in shuffled order with
 * ShuffleMode.RANDOM. The icon texture comes from the TextureCache when present; otherwise a
 * RequestQueue fetches it for decoding later, and in both cases IconAdCallback finishes the view.
 * With no entries, or with every entry installed, the view is hidden.
 */
package com.zalnonex.iconad;

import android.app.Activity;

import app.util.AppInfo;
import app.util.Listener;
import app.util.PackageHelper;
import app.util.RequestQueue;

import com.zalnonex.ads.AdClickHandler;
import com.zalnonex.ads.AdEntry;
import com.zalnonex.ads.AdItem;
import com.zalnonex.ads.AdManager;
import com.zalnonex.ads.AdPlacement;
import com.zalnonex.ads.ShuffleMode;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.graphics.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final public class IconAdView extends f {
	public IconAdView(Activity activity, TextureCache textureCache) {
		AdManager adManager = AdManager.getInstance();

		String packageNameSelf = AppInfo.getPackageName(activity);
		AdPlacement placement = adManager.placement;
		List<AdItem> activeItems;
		if (!placement.entries.isEmpty()) {
			activeItems = new ArrayList<>(Math.min(1, placement.entries.size()));
			// Indices are shuffled rather than entries, so the placement's own list keeps its
			// order.
			List<Integer> order = new ArrayList<>(placement.entries.size());
			for (int i = 0; i < placement.entries.size(); i++) {
				order.add(Integer.valueOf(i));
			}
			if (placement.shuffleMode == ShuffleMode.RANDOM) {
				Collections.shuffle(order);
			}
			for (Integer index : order) {
				AdEntry entry = (AdEntry) placement.entries.get(index);
				// only advertise apps that are not installed yet
				if (!PackageHelper.isVersionAtLeast(activity, entry.packageName, 0)) {
					AdItem item = new AdItem();
					item.packageName = entry.packageName;
					item.title = entry.title;
					String packageName = entry.packageName;
					String iconUrl = entry.iconUrl;
					// Without an iconUrl the icon is looked up at the publisher's static path,
					// named after the package plus .png.
					if (iconUrl == null) {
						iconUrl = "https://www.publisher.example/static/" + packageName + ".png";
					}
					item.iconUrl = iconUrl;
					item.clickHandler = new AdClickHandler(placement, activity, entry, item, packageNameSelf, "iconad");
					activeItems.add(item);
				}
				// Stops at the first uninstalled entry, so activeItems holds at most one item.
				if (activeItems.size() > 0) {
					break;
				}
			}
		} else {
			activeItems = Collections.emptyList();
		}
		AdItem activeItem = activeItems.size() > 0 ? activeItems.get(0) : null;
		if (activeItem == null) {
			// hide, there is no ad to show
			w = false;
		} else {
			// show with fixed size
			final float actualSize = 140f;
			e(actualSize, actualSize);

			// load image
			String iconUrl = activeItem.iconUrl;
			
			Listener callback = new IconAdCallback(this, activity, activeItem);
			
			// On a cache hit no download happens, and the callback runs inside this constructor
			// before it returns.
			u cachedTexture = textureCache.get(iconUrl);
			if (cachedTexture != null) {
				// trigger callback directly if texture is already in memory
				callback.onResult(cachedTexture);
			} else {
				RequestQueue requestQueue = new RequestQueue();
				ImageResponseHandler responseHandler = new ImageResponseHandler(textureCache, iconUrl, callback);
				requestQueue.enqueue(iconUrl, responseHandler);
			}
		}
	}
}
