/*
 * Runs a user-started sign-in on the helper, posted to the UI thread by
 * SocialManager.runSignInCompletion. It resets the stored cancellation count and flags d and o. It
 * then returns early when m.d() holds, calling a(true), or when b_3 is already set. Otherwise it
 * sets b_3 and calls d() if q is present, or b() if it is not.
 */
package com.zalnonex.game.social;

import android.content.Context;
import android.content.SharedPreferences;

final class SignInCompletionTask implements Runnable {

	final SocialManager owner;

	SignInCompletionTask(SocialManager socialManager) {
		owner = socialManager;
	}

	@Override
	public final void run() {
		// User-initiated sign-in through the GameHelper
		com.google.a.a_2 helper = owner.gameHelper;
		SharedPreferences sharedPref = helper.f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE);
		// The count is reset before any branch, so every user-started attempt clears it, even one
		// that returns early.
		sharedPref.edit().putInt("KEY_SIGN_IN_CANCELLATIONS", 0).commit();
		helper.d = false;
		helper.o = true;
		if (helper.m.d()) {
			com.google.a.a_2.f();
			helper.a(true);
			return;
		}
		if (helper.b_3) {
			com.google.a.a_2.f();
			return;
		}
		
		helper.p = true;
		if (helper.q != null) {
			helper.b_3 = true;
			helper.d();
		} else {
			helper.b_3 = true;
			helper.b();
		}
	}
}
