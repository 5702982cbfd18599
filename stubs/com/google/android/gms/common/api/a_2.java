// Stand-in for Play services' Api (com.google.android.gms.common.api.a_2): an API a client may
// add; a.b() lists the scopes it implies.
package com.google.android.gms.common.api;

import java.util.Arrays;
import java.util.List;

public final class a_2 {
	public final Scopes a;

	public a_2(Scope... scopes) {
		this.a = new Scopes(Arrays.asList(scopes));
	}

	public static final class Scopes {
		private final List<Scope> scopes;

		Scopes(List<Scope> scopes) {
			this.scopes = scopes;
		}

		/** getImpliedScopes */
		public List<Scope> b() {
			return scopes;
		}
	}
}
