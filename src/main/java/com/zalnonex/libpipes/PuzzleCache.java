package com.zalnonex.libpipes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands puzzles from the generator thread to callers, using the map's monitor for wait and notify.
 */
public final class PuzzleCache
{
	Game game;
	String pendingAdventureKey = null;
	Map puzzles = new ConcurrentHashMap();

	public PuzzleCache(Game game)
	{
		this.game = game;
	}

	/**
	 * Blocks until the key is present. Adventure keys are marked pending so the generator builds
	 * them next round. Removing the entry lets the generator refill that key.
	 */
	public final TutorialDefinition takePuzzle(String key)
	{
		while (!puzzles.containsKey(key))
		{
			if (key.startsWith("easy-adventure/") || key.startsWith("hard-adventure/"))
			{
				pendingAdventureKey = key;
				synchronized (puzzles)
				{
					puzzles.notify();
				}
			}
			waitForUpdate();
		}
		TutorialDefinition ret = null;
		synchronized (puzzles)
		{
			ret = (TutorialDefinition) puzzles.remove(key);
			puzzles.notify();
		}
		return ret;
	}

	/**
	 * Wakes the other side, then waits. An interrupt just ends the wait, and takePuzzle re-checks
	 * in its loop. Both happen under one lock, so the side just woken cannot notify before this
	 * one waits (that notify would be lost and both sides would wait for good).
	 */
	final void waitForUpdate()
	{
		synchronized (puzzles)
		{
			puzzles.notify();
			try
			{
				puzzles.wait();
			}
			catch (InterruptedException e)
			{
				// who cares
			}
		}
	}
}
