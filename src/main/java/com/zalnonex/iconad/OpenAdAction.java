/*
 * This action is added last to the icon ad view. When its a() runs, it posts the ad item's click
 * handler to the Android UI thread.
 */
package com.zalnonex.iconad;

import android.app.Activity;

import com.zalnonex.ads.AdItem;
import com.badlogic.gdx.f.a.c.g;

final class OpenAdAction extends g {
	final IconAdView view;
	final Activity activity;
	final AdItem item;

	OpenAdAction(IconAdView view, Activity activity, AdItem item) {
		this.view = view;
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void a() {
		activity.runOnUiThread(item.clickHandler);
	}
}
