// Stand-in for Play services' GoogleApiClient.Builder (com.google.android.gms.common.api.r): collects
// scopes (a required, b implied) and APIs (c), and b() builds the client.
package com.google.android.gms.common.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class r {
	public final Set<Scope> a = new HashSet<Scope>();
	public final Set<Scope> b = new HashSet<Scope>();
	public final Map<a_2, Object> c = new HashMap<a_2, Object>();
	private final q.Callbacks callbacks;

	public r(Activity activity, q.Callbacks callbacks, q.FailedListener failedListener) {
		this.callbacks = callbacks;
	}

	/** addApi */
	public r a(a_2 api) {
		c.put(api, null);
		List<Scope> scopes = api.a.b();
		b.addAll(scopes);
		a.addAll(scopes);
		return this;
	}

	/** addScope */
	public r a(Scope scope) {
		a.add(scope);
		return this;
	}

	/** build */
	public q b() {
		return new q(callbacks);
	}
}
