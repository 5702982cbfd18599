package com.zalnonex.game.savedgames;

import com.google.b.be;

/**
 * Merges two versioned states with mergeFunction and stamps the result with this merger's version.
 */
public class VersionMerger implements ConflictResolver {
	protected final int version;
	private final MergeFunction mergeFunction;

	public VersionMerger(final int version, final MergeFunction mergeFunction) {
		super();
		this.version = version;
		this.mergeFunction = mergeFunction;
	}

	public final VersionedState merge(final VersionedState versionedState, final VersionedState versionedState2) throws MergeException {
		// Either side being newer fails before mergeFunction runs. For example, version 3 merges
		// states from 2 and 3, but not from 4.
		if (this.isVersionConflict(versionedState, versionedState2)) {
			throw new MergeException();
		}
		final be merge = (be) this.mergeFunction.merge(versionedState.state, versionedState2.state);
		return new VersionedState(this.version, merge);
	}

	@Override
	public final Object resolve(final Object o, final Object o2) throws MergeException {
		return this.merge((VersionedState)o, (VersionedState)o2);
	}

	/**
	 * State written by a newer version than this one can't be merged.
	 */
	public boolean isVersionConflict(final VersionedState versionedState, final VersionedState versionedState2) {
		return this.version < versionedState.version || this.version < versionedState2.version;
	}
}
