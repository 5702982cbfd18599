/*
 * Share action of the level-complete dialog. It builds the share text, which is the share message,
 * a space, then the URL. It creates a ScreenshotTask over the stage and its root with the app name
 * and dialog title. The task is placed as the fourth step of a five-step sequence on a
 * WhiteBackdrop, which is added to the stage before the shutter sound plays.
 */
package com.zalnonex.libpipes;

import android.app.Activity;

import com.zalnonex.screenshot.ScreenshotTask;
import com.zalnonex.screenshot.ShareConfig;
import com.zalnonex.screenshot.WhiteBackdrop;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.c.e;

final class ShareButtonListener extends e
{
	final LevelCompleteDialog owner;

	ShareButtonListener(LevelCompleteDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void a()
	{
		Activity activity = owner.game.activity;
		String urlMsg = owner.game.getString(StringKey.share_url);
		String shareMsg = owner.game.getString(StringKey.share_text);
		String text = shareMsg + " " + urlMsg;
		// The same ShareConfig goes to both the task and the backdrop. It is built from the
		// authority string and the share URL.
		ShareConfig config = new ShareConfig(owner.game.getString(StringKey.authority), urlMsg);

		com.badlogic.gdx.f.a.j stage = owner.game.stage;
		com.badlogic.gdx.f.a.e root = owner.game.stage.d;
		String appName = owner.game.getString(StringKey.app_name);
		String shareTitle = owner.game.getString(StringKey.share_dialog_title);
		ScreenshotTask task = new ScreenshotTask(config, activity, root, stage, com.badlogic.gdx.graphics.b_2.b, appName, text, shareTitle);
		com.badlogic.gdx.f.a.b_2 backdrop = new WhiteBackdrop(config);
		backdrop.a(a_2.a(
			a_2.a(0.15f),
			a_2.a(),
			a_2.a(0.05f),
			a_2.a(task),
			a_2.a(com.badlogic.gdx.f.a.a.h.class)));
		stage.a(backdrop);
		owner.game.playSound(owner.game.assets.getSound("shutter.ogg"), 1.0f);
	}
}
