/*
 * One shared instance is created when the class loads. Every read and swap of current goes through
 * an AtomicReference, so a reader always sees a whole set or null.
 */
package adbanner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keywords added to every AdMob banner request. current holds a Set of strings, or null for none.
 */
final class KeywordStore {
	private static final KeywordStore instance = new KeywordStore();
	
	final AtomicReference current = new AtomicReference();
	
	static KeywordStore getInstance() {
		return instance;
	}
}
