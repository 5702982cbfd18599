/*
 * Sign-in action whose run calls the owner's showAchievements.
 */
package com.zalnonex.game.social;

final class AchievementsAction extends SignInAction {

	AchievementsAction(SocialManager socialManager, String eventName) {
		super(socialManager, eventName);
	}

	@Override
	public final void run() {
		owner.showAchievements();
	}
}
