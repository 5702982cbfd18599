// Stand-in for Play services' Result (com.google.android.gms.common.api.y): b() is its Status.
package com.google.android.gms.common.api;

public interface y {
	Status b();
}
