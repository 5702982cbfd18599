/*
 * Writes a picture of root, sized from sourceActor, as screenshot.png in a folder under the app
 * cache. It then posts a ShareTask to the UI thread to share that file.
 */
package com.zalnonex.screenshot;

import android.app.Activity;

import com.zalnonex.res.Resources;
import com.badlogic.gdx.f.a.j;

import java.io.File;

final public class ScreenshotTask implements Runnable {
	final ShareConfig config;
	final Activity activity;
	final com.badlogic.gdx.f.a.b_2 root;
	final j sourceActor;
	final com.badlogic.gdx.graphics.b_2 background;
	final String subject;
	final String text;
	final String chooserTitle;

	public ScreenshotTask(ShareConfig config, Activity activity, com.badlogic.gdx.f.a.b_2 root, j sourceActor,
			com.badlogic.gdx.graphics.b_2 background, String subject, String text, String chooserTitle) {
		this.config = config;
		this.activity = activity;
		this.root = root;
		this.sourceActor = sourceActor;
		this.background = background;
		this.subject = subject;
		this.text = text;
		this.chooserTitle = chooserTitle;
	}

	@Override
	public void run() {
		File screenshotsDir = new File(activity.getCacheDir(), activity.getString(Resources.fileprovider_image_folder));
		// mkdirs also creates missing parent folders. The file name never changes, so each run
		// overwrites the previous screenshot.
		screenshotsDir.mkdirs();
		com.badlogic.gdx.c.a_2 screenshot = new com.badlogic.gdx.c.a_2(new File(screenshotsDir + "/screenshot.png"));

		try {
			// The float size from sourceActor.b is cast to int, which drops any fraction: 719.6
			// becomes 719.
			ScreenshotWriter.writePng(
					screenshot, root,
					(int) sourceActor.b.b, (int) sourceActor.b.c,
					config.previewWidth,
					background);
		} catch (IllegalStateException ex) {
			// An IllegalStateException cancels sharing silently. writePng turns a write error into
			// one, so a failed write shares nothing.
			return;
		}

		activity.runOnUiThread(new ShareTask(this, screenshot));
	}
}
