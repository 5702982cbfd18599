/*
 * Int constants copying R.string ids from com.zalnonex.pipes.R, so callers can reach them through
 * this class.
 */
package com.zalnonex.game;

/** The app's R.string ids under the name its callers use. */
public final class Strings {
    public static final int login_to_google_games_failed = com.zalnonex.pipes.R.string.login_to_google_games_failed;
    public static final int retry_login_message = com.zalnonex.pipes.R.string.retry_login_message;
    public static final int try_again = com.zalnonex.pipes.R.string.try_again;

    private Strings() {
    }
}
