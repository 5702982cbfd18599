package com.zalnonex.libpipes;

import android.content.Context;

import app.util.Preconditions;
import com.zalnonex.game.savedgames.CounterConfig;
import com.zalnonex.game.savedgames.CounterMerge;
import com.zalnonex.game.savedgames.CounterState;
import com.zalnonex.game.savedgames.MergeFunction;

import java.util.Map;
import java.util.TreeMap;

/**
 * holds gameplay progress state.
 * This class is designed to be accessed by multiple threads,
 * and so all public methods are synchronized. Only one thread
 * can call any available public method at any given time.
 */
public final class SaveProgress {

	/**
	 * bonusPolicy drives bonusCounter and lifePolicy drives lifeCounter, and SaveStateMerger
	 * merges those counters with the same policies.
	 */
	static final CounterConfig bonusPolicy = new CounterConfig(10, CounterMerge.maxMinMerge),
			lifePolicy = new CounterConfig(0, CounterMerge.equalMerge);

	private CounterState lifeCounter, bonusCounter;

	private final String saveKey;
	private final Context appContext;

	private SaveDataBuilder builder;
	private Map<String, Integer> bestTimes = new TreeMap<String, Integer>();

	/**
	 * builder stays null until load() runs, and most accessors dereference it, so they may only be
	 * called once isLoaded() is true.
	 */
	public SaveProgress(Context ctx, String saveGameKey) {
		appContext = ctx.getApplicationContext();
		saveKey = saveGameKey;
	}

	private synchronized void tickBonus() {
		bonusCounter.increment(1);
	}

	/**
	 * The level list is rebuilt from bestTimes on every call, so the builder's list only changes
	 * here and in load().
	 */
	public synchronized SaveData buildState() {
		builder.setLifeState(lifeCounter.toSnapshot());
		builder.setBonusState(bonusCounter.toSnapshot());
		builder.clearLevels();
		for (Map.Entry<String, Integer> e : bestTimes.entrySet()) {
			builder.addLevel(LevelEntry.newBuilder().setId(e.getKey()).setStars(e.getValue()));
		}
		return builder.build();
	}

	/**
	 * A null id returns null without touching the map, because a TreeMap with natural ordering
	 * throws on a null key.
	 */
	public synchronized Integer getBestTime(String id) {
		return id == null ? null : bestTimes.get(id);
	}

	/**
	 * A negative refill value is cancelled before the new lives are added. Example: value -3 and
	 * nLives 2 increment the bonus by 5, leaving the value at 2.
	 */
	public synchronized void addLives(int nLives) {
		int clamped;
		int deficit = getLives();
		if (deficit < 0) clamped = -deficit; else clamped = 0;
		// add a bonus to counter any lives deficit.
		bonusCounter.increment(clamped + nLives);
	}

	/**
	 * A null cloud state is ignored once loaded. The first load takes the cloud state or an empty
	 * one, and later loads merge cloud with current. Times are overwritten per id but never
	 * removed.
	 */
	public synchronized void load(SaveData cloudState, MergeFunction merger) {
		if (cloudState == null && builder != null) {
			return;
		} else {
			if (builder == null || cloudState == null) {
				builder = cloudState == null ? SaveData.newBuilder() : cloudState.toBuilder();
			} else {
				builder = ((SaveData) merger.merge(cloudState, builder.build())).toBuilder();
			}
			if (!builder.hasLastTime()) {
				builder.setLastTime((int)(System.currentTimeMillis() / 1000L));
			}

			lifeCounter = new CounterState(lifePolicy, saveKey, builder.getLifeState());
			bonusCounter = new CounterState(bonusPolicy, saveKey, builder.getBonusState());

			for (LevelEntry e : builder.getLevelList()) {
				bestTimes.put(e.getId(), e.getStars());
			}
		}
	}

	/**
	 * A level keeps its lowest recorded time. The bonus ticks when a new level makes the level
	 * count a multiple of 20.
	 */
	public synchronized void recordTime(String levelId, int seconds) {
		Integer bestTime = bestTimes.get(levelId);
		if (bestTime == null || bestTime > seconds) {
			bestTimes.put(levelId, seconds);
		}

		// tick the bonus counter every 20 levels
		if (bestTime == null && (bestTimes.size() % 20) == 0) {
			tickBonus();
		}
	}

	/**
	 * This returns lastTime, in seconds, which load() fills with the current time when it is
	 * missing.
	 */
	public synchronized int getFirstSeenSecs() {
		return builder.getLastTime();
	}

	public synchronized void consumeLife() {
		lifeCounter.increment(1);
	}

	public synchronized int getTotalLives() {
		return builder.getLives() + lifeCounter.value();
	}

	/**
	 * Example: reached level 25 and 3 spent lives give 12 plus the bonus count. Without a reached
	 * level the base is minus the spent lives.
	 */
	public synchronized int getLives() {
		int base = builder.hasReachedLevel()
				? builder.getReachedLevel() - builder.getSpentLives() - 10
				: -builder.getSpentLives();

		return base + bonusCounter.value();
	}

	public synchronized boolean isHintTutorialShown() {
		return builder.getPremium();
	}

	public synchronized void setHintTutorialShown() {
		builder.setPremium(true);
	}

	/**
	 * Spends one hint: the device's own counter takes a decrement, which merges like the increments.
	 */
	public synchronized void useLife() {
		bonusCounter.counter.setDecrements(bonusCounter.counter.getDecrements() + 1);
	}

	public synchronized int getLevel() {
		return builder.getLevel();
	}

	public synchronized void incrementLevel() {
		builder.setLevel(builder.getLevel() + 1);
	}

	/**
	 * This adds one to the counter's stored count directly rather than through increment().
	 */
	public synchronized void grantBonus() {
		CounterState counter = bonusCounter;
		Preconditions.check(true, null);
		counter.counter.setIncrements(counter.counter.getIncrements() + 1);
	}

	/**
	 * The flag is read only when checkOrFail passes, and false is returned otherwise.
	 */
	public synchronized boolean areAdsHidden() {
		return Preconditions.checkOrFail(builder != null, "builder is null") ?
			builder.getAdsHidden() : false;
	}

	public synchronized void hideAds() {
		if (Preconditions.checkOrFail(builder != null, "builder is null, can't set hide ads")) {
			builder.setAdsHidden(true);
		}
	}

	public synchronized boolean isLoaded() {
		return builder != null;
	}

}
