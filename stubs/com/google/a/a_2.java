// Stand-in for the Play Games sample's GameHelper (com.google.a.a_2), whose setup and activity hooks
// the project inlines: it connects its client when asked (there is no account to choose) and reports
// through the listener y.
package com.google.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.games.j_2;

/**
 * This stub has no onConnectionFailed. The sample's GameHelper uses that callback to choose
 * between starting a resolution and giving up; the client here never fails.
 */
public class a_2 implements q.Callbacks, q.FailedListener {
	/** RC_RESOLVE */
	public static final int g = 9001;

	public boolean a;
	public boolean b_3;
	public boolean c;
	public boolean d;
	public Activity e_3;
	public Context f;
	public r i;
	public final j_2 j = new j_2();
	public q m;
	/** requested clients: games (1) and snapshots (8) */
	public int n = 9;
	public boolean o = true;
	public boolean p;
	public com.google.android.gms.common.a q;
	public d r;
	public boolean t;
	public final Handler u = new Handler(Looper.getMainLooper());
	public c y;
	public int z = 3;

	public a_2(Activity activity) {
		this.e_3 = activity;
		this.f = activity.getApplicationContext();
	}

	/** debugLog */
	public static void f() {
	}

	/** logError */
	public static void g() {
	}

	/** getApiClient */
	public q a() {
		if (m == null) {
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return m;
	}

	/** notifyListener */
	public void a(boolean success) {
		if (y != null) {
			if (success) {
				y.f();
			} else {
				y.e();
			}
		}
	}

	/** assertConfigured */
	public void a(String operation) {
		if (!a) {
			throw new IllegalStateException("GameHelper error: Operation attempted without setup: " + operation
					+ ". The setup() method must be called before attempting any other operation.");
		}
	}

	/** giveUp */
	public void a(d reason) {
		o = false;
		m.c();
		r = reason;
		b_3 = false;
		a(false);
	}

	/** connect */
	public void b() {
		if (m.d()) {
			return;
		}
		b_3 = true;
		m.b();
	}

	/** getSignInCancellations */
	public int c() {
		return f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
	}

	/** resolveConnectionResult: there is no resolution to start, so the helper gives up. */
	public void d() {
		if (c || e_3 == null) {
			return;
		}
		a(new d(q.c_3, -100));
	}

	/** reconnectClient */
	public void e() {
		if (m.d()) {
			m.c();
		}
		b();
	}

	/** onConnected */
	@Override
	public void a(Bundle connectionHint) {
		// The connection hint is ignored here. The sample's GameHelper reads an invitation or
		// match from it before reporting success.
		r = null;
		o = true;
		p = false;
		b_3 = false;
		a(true);
	}
}
