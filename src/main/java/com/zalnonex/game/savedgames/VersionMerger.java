/*
 * Merges two versioned states with the configured MergeFunction and stamps the result with this
 * merger's version. A state from a newer version makes merge throw MergeException instead. For
 * example, with version 3, inputs of versions 3 and 4 fail, while versions 2 and 3 merge into
 * version 3. resolve adapts merge to the ConflictResolver interface.
 */
package com.zalnonex.game.savedgames;

import com.google.b.be;

public class VersionMerger implements ConflictResolver {
	protected final int version;
	private final MergeFunction mergeFunction;

	public VersionMerger(final int version, final MergeFunction mergeFunction) {
		super();
		this.version = version;
		this.mergeFunction = mergeFunction;
	}

	public final VersionedState merge(final VersionedState first, final VersionedState second) throws MergeException {
		if (this.isVersionConflict(first, second)) {
			throw new MergeException();
		}
		final be merged = (be) this.mergeFunction.merge(first.state, second.state);
		return new VersionedState(this.version, merged);
	}

	@Override
	public final Object resolve(final Object o, final Object o2) throws MergeException {
		return this.merge((VersionedState)o, (VersionedState)o2);
	}

	/**
	 * State written by a newer version than this one can't be merged.
	 */
	public boolean isVersionConflict(final VersionedState first, final VersionedState second) {
		return this.version < first.version || this.version < second.version;
	}
}
