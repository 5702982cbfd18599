/*
 * Merges two LevelEntry records that must share an id, keeping the one with fewer stars; for
 * example 2 against 5 returns the 2 entry, and because the ids are equal a star tie returns the
 * right argument.
 */
package com.zalnonex.libpipes;

import app.util.Preconditions;
import com.zalnonex.game.savedgames.MergeFunction;

final class BestLevelMerger implements MergeFunction {

	@Override
	public final Object merge(Object a, Object b) {
		LevelEntry left = (LevelEntry) a, right = (LevelEntry) b;
		Preconditions.check(left.hasId() && right.hasId(), "levelIds missing");
		Preconditions.check(left.getId().equals(right.getId()), "levelIds different " +
				left.getId() + " " + right.getId());

		// the lower value wins.
		// tiebreaker: earlier id wins
		if (left.getStars() < right.getStars() ||
				left.getStars() == right.getStars() && left.getId().compareTo(right.getId()) < 0) {
			return left;
		} else {
			return right;
		}
	}

}
