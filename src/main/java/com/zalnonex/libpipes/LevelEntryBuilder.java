/*
 * Builds a LevelEntry by writing into the wrapped instance; each setter sets the field and its
 * presence bit together, so writeTo includes it.
 */
package com.zalnonex.libpipes;

import com.google.b.bf;

final class LevelEntryBuilder extends bf {
	LevelEntryBuilder() {
		super(new LevelEntry(), false);
	}

	LevelEntryBuilder setId(String id) {
		f();
		((LevelEntry) a).id = id;
		((LevelEntry) a).bits |= 1;
		return this;
	}

	LevelEntryBuilder setStars(int stars) {
		f();
		((LevelEntry) a).stars = stars;
		((LevelEntry) a).bits |= 2;
		return this;
	}
}
