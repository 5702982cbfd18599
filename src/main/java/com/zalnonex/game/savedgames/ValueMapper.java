/*
 * Maps one Object to another; it sets no rule on null or on the result's type.
 */
package com.zalnonex.game.savedgames;

public interface ValueMapper {
	Object map(final Object o);
}
