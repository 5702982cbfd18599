package com.zalnonex.game.social;

/**
 * Event logging contract, with a plain form and a form carrying a count.
 */
public interface AnalyticsSink {

	void logEvent(String event);

	void logEvent(String event, long count);
}
