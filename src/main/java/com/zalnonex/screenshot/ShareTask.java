/*
 * Shares the written screenshot on the UI thread. It builds a send intent with a FileProvider
 * content URI, the subject and the text, and grants the receiver read access. With
 * useShareActivity it opens ShareActivity, or the system chooser when the stored share experiment
 * is native. Otherwise it opens the system chooser titled chooserTitle.
 */
package com.zalnonex.screenshot;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.b.dc;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import adbanner.Analytics;
import chooser.ShareActivity;
import chooser.ShareExperiment;

final class ShareTask implements Runnable {
	final ScreenshotTask task;
	final com.badlogic.gdx.c.a_2 screenshot;

	ShareTask(ScreenshotTask task, com.badlogic.gdx.c.a_2 screenshot) {
		this.task = task;
		this.screenshot = screenshot;
	}

	@Override
	public void run() {
		Uri imageUri = FileProvider.a(task.activity, task.config.fileProviderAuthority, screenshot.f());
		dc builder = new dc(task.activity);
		if (!builder.b.getAction().equals(Intent.ACTION_SEND)) {
			builder.b.setAction(Intent.ACTION_SEND);
		}
		builder.d = null;
		builder.b.putExtra(Intent.EXTRA_STREAM, imageUri);
		builder.b.putExtra(Intent.EXTRA_SUBJECT, task.subject);
		builder.b.putExtra(Intent.EXTRA_TEXT, (CharSequence) task.text);
		builder.c = task.chooserTitle;
		// The MIME type is taken from the content resolver for this URI rather than fixed.
		String type = task.activity.getContentResolver().getType(imageUri);
		builder.b.setType(type);
		// FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
		Intent shareIntent = builder.a().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (task.config.useShareActivity) {
			Intent chooserIntent = new Intent(task.activity, ShareActivity.class);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
			chooserIntent.putExtra("img_replacement_url", task.config.imageReplacementUrl);
			Activity host = task.activity;
			String experiment;
			// Below API 22 the experiment is never read, so ShareActivity opens without tracking.
			// createChooser with an IntentSender needs API 22.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
				experiment = null;
			} else {
				experiment = PreferenceManager.getDefaultSharedPreferences(host).getString("share_experiment", null);
			}
			if (TextUtils.equals(experiment, "native")) {
				Analytics.trackEvent("share_experiment", "share_start_native", "", 1L);
				Intent targetIntent = (Intent) chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
				Intent receiverIntent = new Intent(host, ShareExperiment.ShareReceiver.class);
				receiverIntent.putExtra("extra_data", chooserIntent.getBundleExtra("extra_data"));
				// The chooser reports the picked target through this broadcast to ShareReceiver.
				host.startActivity(Intent.createChooser(targetIntent, null,
						PendingIntent.getBroadcast(host, 0, receiverIntent, 0).getIntentSender()));
			} else {
				// Any other experiment value, including null, starts ShareActivity without
				// tracking.
				if (TextUtils.equals(experiment, "scm")) {
					Analytics.trackEvent("share_experiment", "share_start_scm", "", 1L);
					chooserIntent.putExtra("share_experiment_enabled", true);
				}
				host.startActivity(chooserIntent);
			}
		} else {
			builder.a.startActivity(Intent.createChooser(builder.a(), builder.c));
		}
	}
}
