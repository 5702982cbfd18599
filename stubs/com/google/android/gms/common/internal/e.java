// Stand-in for Play services' Preconditions (com.google.android.gms.common.internal.e).
package com.google.android.gms.common.internal;

public final class e {
	/** checkNotNull */
	public static <T> T a(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	/** checkNotNull with a message */
	public static <T> T a(T reference, Object message) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}

	/** checkArgument */
	public static void b(boolean expression, Object message) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(message));
		}
	}
}
