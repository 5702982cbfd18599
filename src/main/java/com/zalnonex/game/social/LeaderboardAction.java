/*
 * Sign-in action whose run calls the owner's showLeaderboards.
 */
package com.zalnonex.game.social;

final class LeaderboardAction extends SignInAction {

	LeaderboardAction(SocialManager socialManager, String eventName) {
		super(socialManager, eventName);
	}

	@Override
	public final void run() {
		owner.showLeaderboards();
	}
}
