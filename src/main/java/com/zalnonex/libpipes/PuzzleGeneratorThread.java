/*
 * Background thread that keeps PuzzleCache filled. Each pass it lists the wanted keys: any pending
 * adventure key first, then today's daily puzzle, the next two easy and next two hard adventure
 * levels, and one quick key per difficulty. It generates only the keys missing from the map. Then
 * it sleeps in waitForUpdate until takePuzzle removes a puzzle or asks for a new adventure key.
 */
package com.zalnonex.libpipes;

import java.util.ArrayList;
import java.util.List;

final class PuzzleGeneratorThread extends Thread
{
	final PuzzleCache cache;

	PuzzleGeneratorThread(PuzzleCache cache)
	{
		this.cache = cache;
	}

	@Override
	public final void run()
	{
		LevelFactory levelFactory = cache.game.getConfig().getLevelFactory();
		while (true)
		{
			List keys = new ArrayList();
			if (cache.pendingAdventureKey != null)
			{
				keys.add(cache.pendingAdventureKey);
			}
			keys.add(Game.getDailyPuzzleKey());
			
			final String nextEasy = cache.game.getNextAdventureKey(Difficulty.EASY);
			keys.add(nextEasy);
			keys.add(Game.nextKey(nextEasy));
			
			final String nextHard = cache.game.getNextAdventureKey(Difficulty.HARD);
			keys.add(nextHard);
			keys.add(Game.nextKey(nextHard));
			
			for (Difficulty difficulty : Difficulty.values())
			{
				keys.add(Game.getQuickKey(difficulty));
			}
			for (Object i : keys)
			{
				String key = (String) i;
				if (!cache.puzzles.containsKey(key))
				{
					// Only daily puzzles get a difficulty. Every other key goes to the factory
					// with null.
					Difficulty difficulty = null;
					if (key.startsWith("daily-puzzle/"))
					{
						difficulty = Difficulty.EASY;
						// The later checks override the earlier ones. For example, an easy index
						// of 40 and a hard index of 20 give HARD, and a hard index above 50 gives
						// INSANE whatever the easy index is.
						if (Game.levelIndexOf(cache.game.getNextAdventureKey(Difficulty.EASY)) > 30)
						{
							difficulty = Difficulty.MEDIUM;
						}
						if (Game.levelIndexOf(cache.game.getNextAdventureKey(Difficulty.HARD)) > 10)
						{
							difficulty = Difficulty.HARD;
						}
						if (Game.levelIndexOf(cache.game.getNextAdventureKey(Difficulty.HARD)) > 50)
						{
							difficulty = Difficulty.INSANE;
						}
					}
					TutorialDefinition level = levelFactory.createLevel(key, difficulty);
					// The level is generated outside the lock. Only the insert and the notify are
					// locked, which wakes a takePuzzle caller waiting for this key.
					synchronized (cache.puzzles)
					{
						cache.puzzles.put(key, level);
						cache.puzzles.notify();
					}
				}
			}

			cache.waitForUpdate();
		}
	}
}
