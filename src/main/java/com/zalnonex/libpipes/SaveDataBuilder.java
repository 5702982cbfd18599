/*
 * Edits a SaveData that is held in the superclass field a. Each setter goes through set(bit),
 * which calls f() and then marks the field's presence bit, so a set value is always written later
 * even if it equals the default. The level-list methods call f() without touching bits, because
 * levels has no presence bit. build returns the result of h() cast back to SaveData.
 */
package com.zalnonex.libpipes;

import com.google.b.bf;
import com.zalnonex.game.proto.CounterList;

import java.util.List;

final class SaveDataBuilder extends bf {
	SaveDataBuilder(SaveData data, boolean built) {
		super(data, built);
	}

	/**
	 * Rereads a on every call, so code that runs after f() sees whatever instance f() left there.
	 */
	private SaveData data() {
		return (SaveData) a;
	}

	/** Makes the message changeable and marks the field as set. */
	private SaveData set(int bit) {
		f();
		data().bits |= bit;
		return data();
	}

	SaveData build() { return (SaveData) h(); }

	boolean getAdsHidden() { return data().adsHidden; }
	/**
	 * set returns data() only after f(), so the value lands on the instance that will be built.
	 */
	void setAdsHidden(boolean value) { set(1).adsHidden = value; }
	boolean getPremium() { return data().premium; }
	void setPremium(boolean value) { set(2).premium = value; }
	int getLevel() { return data().level; }
	void setLevel(int value) { set(4).level = value; }
	boolean hasReachedLevel() { return data().hasReachedLevel(); }
	int getReachedLevel() { return data().reachedLevel; }
	void setReachedLevel(int value) { set(8).reachedLevel = value; }
	void setLevelCounter(int value) { set(16).levelCounter = value; }
	boolean hasLastTime() { return data().hasLastTime(); }
	int getLastTime() { return data().lastTime; }
	void setLastTime(int value) { set(32).lastTime = value; }
	int getLives() { return data().lives; }
	void setLives(int value) { set(128).lives = value; }
	int getSpentLives() { return data().spentLives; }
	CounterList getBonusState() { return data().bonusState; }
	void setBonusState(CounterList value) { set(512).bonusState = value; }
	CounterList getLifeState() { return data().lifeState; }
	void setLifeState(CounterList value) { set(1024).lifeState = value; }

	List<LevelEntry> getLevelList() { return data().levels; }

	/**
	 * Empties the list but leaves bits alone; an empty levels list is simply not written.
	 */
	void clearLevels() {
		f();
		data().levels.clear();
	}

	/**
	 * Stores the entry built from the given builder's h(), not the builder itself.
	 */
	void addLevel(LevelEntryBuilder level) {
		f();
		data().levels.add((LevelEntry) level.h());
	}

	/**
	 * Replaces the whole list: existing entries are dropped before the new ones are added in the
	 * given order.
	 */
	void setLevels(List levels) {
		f();
		data().levels.clear();
		data().levels.addAll(levels);
	}
}
