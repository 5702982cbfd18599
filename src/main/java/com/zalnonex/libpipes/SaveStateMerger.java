/*
 * Combines two SaveData snapshots field by field into a new one: boolean flags are ORed,
 * level-like numbers and lives take the maximum, lastTime takes the earliest, and levels and
 * counters go to shared mergers.
 */
package com.zalnonex.libpipes;

import com.zalnonex.game.savedgames.CounterState;
import com.zalnonex.game.savedgames.ListMerger;
import com.zalnonex.game.savedgames.MergeFunction;

final class SaveStateMerger implements MergeFunction {
	@Override
	public final Object merge(Object a, Object b) {
		SaveData left = (SaveData) a, right = (SaveData) b;

		SaveDataBuilder result = SaveData.newBuilder();

		// Each scalar is set only when at least one side has it, so a field absent on both sides
		// stays absent in the result.
		if (left.hasAds() || right.hasAds()) {
			result.setAdsHidden(left.getAdsHidden() || right.getAdsHidden());
		}

		if (left.hasPremium() || right.hasPremium()) {
			result.setPremium(left.getPremium() || right.getPremium());
		}

		if (left.hasLevel() || right.hasLevel()) {
			result.setLevel(Math.max(left.getLevel(), right.getLevel()));
		}

		// reached level - maximum is better
		if (left.hasReachedLevel() || right.hasReachedLevel()) {
			result.setReachedLevel(Math.max(left.getReachedLevel(), right.getReachedLevel()));
		}

		if (left.hasLevelCounter() || right.hasLevelCounter()) {
			result.setLevelCounter(Math.max(left.getLevelCounter(), right.getLevelCounter()));
		}

		if (left.hasLastTime() || right.hasLastTime()) {
			// A side lacking lastTime counts as now, so left 1000 against a missing right gives
			// min(1000, now) = 1000.
			int now = (int) (System.currentTimeMillis() / 1000L);
			result.setLastTime(Math.min(left.hasLastTime() ? left.getLastTime() : now,
					right.hasLastTime() ? right.getLastTime() : now));
		}
		// Entries are paired by LevelKeyExtractor key, and collisions are resolved by
		// BestLevelMerger.
		result.setLevels(ListMerger.merge(left.getLevelList(), right.getLevelList(),
				SaveManager.levelMerger, SaveManager.keyOf));

		if (left.hasLives() || right.hasLives()) {
			result.setLives(Math.max(left.getLives(), right.getLives()));
		}

		// Uses the same policies as SaveProgress's counters, so merged states match how they are
		// built.
		result.setBonusState(CounterState.merge(SaveProgress.bonusPolicy.merger,
				left.getBonusState(), right.getBonusState()));
		result.setLifeState(CounterState.merge(SaveProgress.lifePolicy.merger,
				left.getLifeState(), right.getLifeState()));

		return result.build();
	}
}
