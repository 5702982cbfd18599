// Stand-in for Play services' ResultCallback (com.google.android.gms.common.api.z).
package com.google.android.gms.common.api;

public interface z {
	void a(y result);
}
