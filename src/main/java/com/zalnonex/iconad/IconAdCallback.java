/*
 * Finishes an icon ad view once its texture is ready, whether it came from the cache or from
 * decoding. It gives the view an image of the texture and calls n and o. It then adds two actions
 * built from fixed durations and scales, and last an OpenAdAction for the chosen ad item.
 */
package com.zalnonex.iconad;

import android.app.Activity;

import app.util.Listener;

import com.zalnonex.ads.AdItem;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.r;

final class IconAdCallback implements Listener {
	final IconAdView view;
	final Activity activity;
	final AdItem item;

	IconAdCallback(IconAdView view, Activity activity, AdItem item) {
		this.view = view;
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onResult(Object result) {
		u cachedTexture = (u) result;
		view.a(new q(new ah(cachedTexture)));

		view.n();
		view.o();
		
		view.a(a_2.b(1.0f, 0.5f));
		view.a(a_2.b(a_2.a(a_2.a(3f), a_2.a(0.9f, 1.1f, 0.3f, d.a), a_2.a(1f, 1f, 0.8f, new r(3f, 8, 1.2f)))));
		view.a(new OpenAdAction(view, activity, item));
	}
}
