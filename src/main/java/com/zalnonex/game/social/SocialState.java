/*
 * Holds the activity, the game-services client and the owning SocialManager, together with a
 * pending Runnable, for the social flows.
 */
package com.zalnonex.game.social;

import android.app.Activity;

import app.util.UiThread;

public final class SocialState {

	public final Activity activity;
	private final com.google.android.gms.common.api.q client;

	public Runnable pendingAction;
	private final SocialManager manager;

	public SocialState(Activity activity, com.google.android.gms.common.api.q client, SocialManager manager) {
		this.activity = activity;
		this.client = client;
		this.manager = manager;
	}
	
	/**
	 * Taken once from UiThread.nextId() when the class initializes, so the value stays the same
	 * for the life of the process.
	 */
	public static final int REQUEST_CODE = UiThread.nextId();
}
