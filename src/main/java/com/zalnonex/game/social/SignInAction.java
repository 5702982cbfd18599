/*
 * Base class: subclasses override run, and both fields are final, set once from the constructor.
 */
package com.zalnonex.game.social;

/**
 * Something to do once sign-in succeeds; eventName labels its analytics events. The plain action
 * does nothing more than the sign-in itself.
 */
class SignInAction implements Runnable {

	final SocialManager owner;
	final String eventName;

	SignInAction(SocialManager socialManager, String eventName) {
		owner = socialManager;
		this.eventName = eventName;
	}

	@Override
	public void run() {
	}
}
