/*
 * Holds the saved progress as a protobuf-style message on top of the base class be. Each scalar
 * field has a presence bit in bits, levels is a repeated message, and the two CounterLists are
 * nested messages. readField fills one field per wire number and sets that field's bit, and
 * writeTo emits only the fields whose bit is set. copy gives the new instance its own levels list.
 * Changes go through a SaveDataBuilder obtained from newBuilder or toBuilder.
 */
package com.zalnonex.libpipes;

import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.zalnonex.game.proto.CounterList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved game (1: adsHidden, 2: premium (the hint tutorial was shown), 3: level (hint bubbles
 * shown), 4: reachedLevel, 5: levelCounter, 6: lastTime (first seen, seconds), 7: levels,
 * 8: lives, 9: spentLives, 10: bonusState (hints), 11: lifeState (finished levels)).
 */
final class SaveData extends be {
	private static final bi PARSER = new bi(SaveData::new);
	/**
	 * A fresh instance with no bits set, so every has method on it returns false.
	 */
	private static final SaveData DEFAULT = new SaveData();

	/**
	 * Example: levelCounter is field 5, so its bit is 1 << 4 = 16. Field 7 (levels) never sets bit
	 * 64, because a repeated field is present exactly when its list is non-empty.
	 */
	int bits; // field n is set when bit n - 1 is
	boolean adsHidden, premium;
	int level, reachedLevel, levelCounter, lastTime, lives, spentLives;
	List<LevelEntry> levels = new ArrayList<LevelEntry>();
	CounterList bonusState = (CounterList) CounterList.newBuilder().h(),
			lifeState = (CounterList) CounterList.newBuilder().h();

	static bi schema() {
		return PARSER;
	}

	static SaveData getDefaultInstance() {
		return DEFAULT;
	}

	static SaveDataBuilder newBuilder() {
		return new SaveDataBuilder(new SaveData(), false);
	}

	SaveDataBuilder toBuilder() {
		return new SaveDataBuilder(this, true);
	}

	/**
	 * Takes a bit mask, not a field number: lastTime is field 6 but is checked with has(32).
	 */
	boolean has(int bit) {
		return (bits & bit) != 0;
	}

	/**
	 * Bit 1 belongs to adsHidden, field 1.
	 */
	boolean hasAds() { return has(1); }
	boolean getAdsHidden() { return adsHidden; }
	boolean hasPremium() { return has(2); }
	boolean getPremium() { return premium; }
	boolean hasLevel() { return has(4); }
	int getLevel() { return level; }
	boolean hasReachedLevel() { return has(8); }
	int getReachedLevel() { return reachedLevel; }
	boolean hasLevelCounter() { return has(16); }
	int getLevelCounter() { return levelCounter; }
	boolean hasLastTime() { return has(32); }
	int getLastTime() { return lastTime; }
	List<LevelEntry> getLevelList() { return levels; }
	boolean hasLives() { return has(128); }
	int getLives() { return lives; }
	CounterList getBonusState() { return bonusState; }
	CounterList getLifeState() { return lifeState; }

	/**
	 * The copy gets a new ArrayList, so adding or removing levels on one instance does not change
	 * the other's list.
	 */
	@Override
	protected be copy() {
		SaveData copy = (SaveData) super.copy();
		copy.levels = new ArrayList<LevelEntry>(levels);
		return copy;
	}

	@Override
	protected void writeTo(CodedOutputStream output) throws IOException {
		if (has(1)) output.writeBool(1, adsHidden);
		if (has(2)) output.writeBool(2, premium);
		if (has(4)) output.writeInt32(3, level);
		if (has(8)) output.writeInt32(4, reachedLevel);
		if (has(16)) output.writeInt32(5, levelCounter);
		if (has(32)) output.writeInt32(6, lastTime);
		for (LevelEntry e : levels) writeMessage(output, 7, e);
		if (has(128)) output.writeInt32(8, lives);
		if (has(256)) output.writeInt32(9, spentLives);
		if (has(512)) writeMessage(output, 10, bonusState);
		if (has(1024)) writeMessage(output, 11, lifeState);
	}

	@Override
	protected boolean readField(int number, CodedInputStream input) throws IOException {
		switch (number) {
			case 1: adsHidden = input.readBool(); break;
			case 2: premium = input.readBool(); break;
			case 3: level = input.readInt32(); break;
			case 4: reachedLevel = input.readInt32(); break;
			case 5: levelCounter = input.readInt32(); break;
			case 6: lastTime = input.readInt32(); break;
			case 7: levels.add((LevelEntry) readMessage(input, LevelEntry.PARSER)); return true;
			case 8: lives = input.readInt32(); break;
			case 9: spentLives = input.readInt32(); break;
			case 10: bonusState = (CounterList) readMessage(input, CounterList.PARSER); break;
			case 11: lifeState = (CounterList) readMessage(input, CounterList.PARSER); break;
			default: return false;
		}
		bits |= 1 << (number - 1);
		return true;
	}
}
