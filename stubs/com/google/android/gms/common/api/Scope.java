// Stand-in for Play services' Scope (com.google.android.gms.common.api.Scope): an OAuth scope name.
package com.google.android.gms.common.api;

public final class Scope {
	/**
	 * The uri is dropped, so two Scopes made from one uri are not equal here, unlike Play
	 * services' Scope.
	 */
	public Scope(String uri) {
	}
}
