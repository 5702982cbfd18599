// Stand-in for Play services' PendingResult (com.google.android.gms.common.api.v): the stand-in
// services answer at once, so a() (await) returns the result and a(z) hands it to the callback.
package com.google.android.gms.common.api;

public final class v {
	private final y result;

	public v(y result) {
		this.result = result;
	}

	/** await */
	public y a() {
		return result;
	}

	/** setResultCallback */
	public void a(z callback) {
		callback.a(result);
	}
}
