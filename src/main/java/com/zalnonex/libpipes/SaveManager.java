/*
 * Wires gameplay progress to a cloud-backed save store whose local copy triggers Android backup.
 * The constructor builds the progress holder, the social services and the store, then requests a
 * sync. requestSync and requestSave post runnables through UiThread that work on the shared
 * SaveProgress, and LoadCallback and SyncCallback receive the results. The static merge functions
 * are shared with SaveStateMerger, which uses them for the level list.
 */
package com.zalnonex.libpipes;

import android.app.Activity;
import android.app.backup.BackupManager;

import app.util.AppInfo;
import app.util.Listener;
import app.util.UiThread;
import com.zalnonex.game.savedgames.CloudStateStore;
import com.zalnonex.game.savedgames.KeyExtractor;
import com.zalnonex.game.savedgames.MergeFunction;
import com.zalnonex.game.savedgames.StateListener;
import com.zalnonex.game.savedgames.StateStore;
import com.zalnonex.game.savedgames.VersionMerger;
import com.zalnonex.game.social.SocialManager;

/**
 * manages local and remote saved-game state.
 * handles reconciling local and remote state.
 */

public class SaveManager {
	static final String TAG = SaveManager.class.getSimpleName();

	/// services
	public final SocialManager services;

	/// saved game
	final SaveProgress progress;
	final StateStore saveStore;
	final BackupManager backupManager;

	final Activity activity;
	final AdController adController;

	static final KeyExtractor keyOf = new LevelKeyExtractor();

	static final MergeFunction levelMerger = new BestLevelMerger(),
		stateMerger = new SaveStateMerger();

	public SaveManager(Activity act, AdController adController) {
		this.activity = act;
		this.adController = adController;
		this.backupManager = new BackupManager(act);
		this.progress = new SaveProgress(act, "aid:" + AppInfo.get().appId);
		// playListener and handler are field initializers, which run before this constructor body,
		// so they are already set when passed here.
		this.services = SocialManager.create(act, playListener, handler);

		VersionMerger versionMerger;
		int minVersion;

		// This package keeps a fixed minimum version of 3 and a FixedVersionMerger; every other
		// package uses the running versionCode as its minimum.
		if ("com.zalnonex.colortwister".equals(AppInfo.get().packageName)) {
			minVersion = 3;
			versionMerger = new FixedVersionMerger(this, stateMerger);
		} else {
			minVersion = AppInfo.get().versionCode;
			versionMerger = new VersionMerger(minVersion, stateMerger);
		}

		saveStore = new CloudStateStore(
				services.activity, services.gameHelper.a(),
				"savegame",
				new BackupAwareStore(
					this, this.activity, SaveData.schema(), "savegame", stateMerger
				), versionMerger, SaveData.schema(), minVersion);
		requestSync();
	}

	private Listener handler = new MainThreadPoster(this);

	private final com.google.a.c playListener = new ServicesListener(this);
	final StateListener loadCallback = new LoadCallback(this);
	final StateListener syncCallback = new SyncCallback(this);

	public final void requestSync() {
		UiThread.runOrPost(new RefreshRunnable(this));
	}

	public final void requestSave() {
		UiThread.runOrPost(new SyncRunnable(this));
	}
}
