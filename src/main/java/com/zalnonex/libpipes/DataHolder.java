/*
 * A mutable box for one untyped value; it has no logic or rules of its own.
 */
package com.zalnonex.libpipes;

final class DataHolder {
	Object data;
}
