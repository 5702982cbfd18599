/*
 * A VersionMerger whose version is always 3; the merge function goes to the parent and the owner
 * argument is not stored.
 */
package com.zalnonex.libpipes;

import com.zalnonex.game.savedgames.MergeFunction;
import com.zalnonex.game.savedgames.VersionMerger;

/**
 * The colortwister package stamps and accepts states with the fixed version 3 instead of its
 * versionCode.
 */
final class FixedVersionMerger extends VersionMerger {
	FixedVersionMerger(SaveManager owner, MergeFunction merger) {
		super(3, merger);
	}
}
