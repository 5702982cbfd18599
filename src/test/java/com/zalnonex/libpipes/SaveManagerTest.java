/*
 * Tests SaveManager and SaveProgress on a plain Activity. It covers local saves to the "savegame"
 * file with a backup request, loading on the next start, merging with a Play Games cloud snapshot,
 * and refusing state from a newer app version. It also covers recovering from an unreadable file,
 * the hint granted for every twentieth new level, and BackupAgent restoring only when no save
 * exists. Each SaveManager loads on a worker, so start() and signInAndSync() idle the main looper
 * until the load or the sync is seen. Updates is passed as the AdController and counts its update
 * calls, which is how a finished sync is detected.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupHelper;
import android.app.backup.BackupManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import adbanner.Analytics;
import app.util.AppInfo;
import com.zalnonex.game.proto.CounterList;
import com.zalnonex.game.proto.StateSnapshot;
import com.zalnonex.game.savedgames.CloudSnapshot;
import com.zalnonex.game.savedgames.CounterState;
import com.zalnonex.game.savedgames.VersionedState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {
	private Activity activity;
	private final Updates updates = new Updates();

	/** The AdController the app passes in; it is told the ads flag and first-seen time after each load and save. */
	static final class Updates implements AdController {
		int count;
		boolean adsEnabled;
		long firstSeenMillis;

		@Override
		public void update(boolean adsEnabled, long firstSeenMillis) {
			count++;
			this.adsEnabled = adsEnabled;
			this.firstSeenMillis = firstSeenMillis;
		}

		@Override
		public void disableAds() {
		}
	}

	@Before
	public void setUp() {
		// AppInfo is initialised before any SaveManager is built; the tests read
		// AppInfo.get().versionCode.
		AppInfo.init(RuntimeEnvironment.getApplication());
		// The activity is created only, not resumed.
		activity = Robolectric.buildActivity(Activity.class).create().get();
		Analytics.start(activity);
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Works like Player.framesUntil but uses idle() and ends with an assertion, so a load that
		// never finishes fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** An app start: the SaveManager loads the saved progress on a worker thread. */
	private SaveManager start() throws InterruptedException {
		final SaveManager manager = new SaveManager(activity, updates);
		idleUntil(() -> manager.progress.isLoaded());
		return manager;
	}

	/** Signs in to Play Games; the sign-in listener then syncs with the cloud snapshot. */
	private void signInAndSync(SaveManager manager) throws InterruptedException {
		// The sync counts as finished when update is called again after sign-in.
		final int before = updates.count;
		manager.services.gameHelper.b();
		idleUntil(() -> updates.count > before);
	}

	/** Another device's progress, stored in the cloud snapshot by the given version of the app. */
	private void putCloudState(SaveManager manager, SaveData state, int version) throws Exception {
		// The sync compares the version written here with the app's own versionCode.
		byte[] bytes = new VersionedState(version, state).toSnapshot().o();
		// The lambda always returns its second argument, the bytes passed in.
		new CloudSnapshot(manager.services.gameHelper.a(), "savegame", (current, given) -> given).commitData(bytes);
	}

	private static SaveData otherDevice() {
		SaveDataBuilder cloud = SaveData.newBuilder();
		cloud.setAdsHidden(true);
		// The last time of 1000 reaches the merged progress as its first-seen seconds.
		cloud.setLastTime(1000);
		cloud.addLevel(LevelEntry.newBuilder().setId("easy/1").setStars(20));
		cloud.addLevel(LevelEntry.newBuilder().setId("easy/3").setStars(50));
		// A hint counter under its own id, "aid:other", with 5 added, which the merge adds to the
		// local hints.
		CounterState hints = new CounterState(SaveProgress.bonusPolicy, "aid:other",
				(CounterList) CounterList.newBuilder().h());
		hints.increment(5);
		cloud.setBonusState(hints.toSnapshot());
		return cloud.build();
	}

	@Test
	public void progressIsSavedLocallyAndReadOnTheNextStart() throws Exception {
		SaveManager first = start();
		first.progress.recordTime("easy/1", 42);
		first.progress.setHintTutorialShown();
		first.requestSave();
		// The file is checked right away, so requestSave has written it before returning.
		assertTrue(new File(activity.getFilesDir(), "savegame").exists());
		// the local save asks Android to back the file up
		assertTrue(shadowOf(new BackupManager(activity)).isDataChanged());

		SaveManager next = start();
		assertEquals(Integer.valueOf(42), next.progress.getBestTime("easy/1"));
		assertTrue(next.progress.isHintTutorialShown());
		// The first-seen time comes from the save and is not reset by a new start.
		assertEquals(first.progress.getFirstSeenSecs(), next.progress.getFirstSeenSecs());
	}

	@Test
	public void hintsAreAddedSpentAndCountedAcrossSaveAndReload() throws Exception {
		SaveManager first = start();
		// A new save starts with 10 hints; adding 5 and using 2 gives 13.
		assertEquals(10, first.progress.getLives());
		first.progress.addLives(5);
		first.progress.useLife();
		first.progress.useLife();
		assertEquals(13, first.progress.getLives());
		first.requestSave();

		SaveManager next = start();
		assertEquals(13, next.progress.getLives());
		next.progress.useLife();
		assertEquals(12, next.progress.getLives());
	}

	@Test
	public void cloudAndLocalProgressMergeIntoOne() throws Exception {
		SaveManager first = start();
		// easy/1 is 30 here and 20 in the cloud, and the merge keeps the lower, 20.
		first.progress.recordTime("easy/1", 30);
		first.progress.recordTime("easy/2", 40);
		first.progress.setHintTutorialShown();
		first.progress.addLives(2);
		first.requestSave();

		SaveManager next = start();
		putCloudState(next, otherDevice(), AppInfo.get().versionCode);
		signInAndSync(next);

		SaveProgress progress = next.progress;
		assertEquals(Integer.valueOf(20), progress.getBestTime("easy/1"));
		assertEquals(Integer.valueOf(40), progress.getBestTime("easy/2"));
		assertEquals(Integer.valueOf(50), progress.getBestTime("easy/3"));
		assertTrue(progress.isHintTutorialShown());
		assertTrue(progress.areAdsHidden());
		// The local 12 hints plus the other counter's 5.
		assertEquals(10 + 2 + 5, progress.getLives());
		assertEquals(1000, progress.getFirstSeenSecs());
		// The AdController gets first-seen in milliseconds: 1000 s × 1000.
		assertEquals(1000 * 1000L, updates.firstSeenMillis);
		assertFalse(updates.adsEnabled);

		// the merged progress went back to the cloud as well
		StateSnapshot snapshot = StateSnapshot.parseFrom(
				new CloudSnapshot(next.services.gameHelper.a(), "savegame", (a, b) -> b).getData());
		SaveData cloud = (SaveData) SaveData.schema().a(snapshot.data);
		// Three levels: easy/1 and easy/2 from this device, and easy/3 from the cloud.
		assertEquals(3, cloud.getLevelList().size());
	}

	@Test
	public void twoInstallationsHintsAndSolvesAddUpWhenMerged() throws Exception {
		SaveManager deviceA = start();
		deviceA.progress.addLives(10);
		deviceA.progress.useLife();
		for (int i = 0; i < 3; i++) deviceA.progress.consumeLife();
		// A's state is built without being saved, and later goes to the cloud as another device's
		// state.
		SaveData stateA = deviceA.progress.buildState();
		int solvesA = deviceA.progress.getTotalLives();

		// Another device: a new installation with its own data and id.
		java.lang.reflect.Field instance = AppInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
		AppInfo.init(RuntimeEnvironment.getApplication());
		SaveManager deviceB = start();
		deviceB.progress.addLives(5);
		deviceB.progress.consumeLife();
		int solvesB = deviceB.progress.getTotalLives();
		deviceB.requestSave();
		// Waits until B's save file exists before the cloud copy is written and the sync runs.
		idleUntil(() -> new File(activity.getFilesDir(), "savegame").exists());
		putCloudState(deviceB, stateA, AppInfo.get().versionCode);
		signInAndSync(deviceB);

		// 24 is read as one starting ten, A's ten added less its one use, and B's five.
		assertEquals(10 + 9 + 5, deviceB.progress.getLives());
		assertEquals(solvesA + solvesB, deviceB.progress.getTotalLives());
	}

	@Test
	public void stateFromANewerVersionIsRefused() throws Exception {
		SaveManager first = start();
		first.progress.recordTime("easy/1", 30);
		first.requestSave();

		SaveManager next = start();
		// One version ahead of the running app.
		putCloudState(next, otherDevice(), AppInfo.get().versionCode + 1);
		next.services.gameHelper.b();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Problems synchronizing state. Please update to the latest version.",
				ShadowToast.getTextOfLatestToast());
		// Nothing from the cloud is taken: the local time stays, easy/3 is absent and ads stay
		// shown.
		assertEquals(Integer.valueOf(30), next.progress.getBestTime("easy/1"));
		assertNull(next.progress.getBestTime("easy/3"));
		assertFalse(next.progress.areAdsHidden());
	}

	@Test
	public void anUnreadableSaveFallsBackToAFreshState() throws Exception {
		// Mode 0 is Context.MODE_PRIVATE; the single byte makes a file that SaveManager cannot
		// load.
		try (FileOutputStream out = activity.openFileOutput("savegame", 0)) {
			out.write(new byte[] {(byte) 0xff});
		}
		SaveManager manager = start();
		assertEquals("Error loading game-state", ShadowToast.getTextOfLatestToast());
		// After the error toast, the fresh state has the starting ten hints.
		assertEquals(10, manager.progress.getLives());
	}

	@Test
	public void aHintIsGrantedForEveryTwentiethNewLevel() throws Exception {
		SaveProgress progress = start().progress;
		// Nineteen new levels; improving easy/1 afterwards adds no level and no hint.
		for (int i = 1; i < 20; i++) {
			progress.recordTime("easy/" + i, 60);
		}
		progress.recordTime("easy/1", 30);
		assertEquals(10, progress.getLives());
		// The twentieth new level grants one hint, and recording it again grants no more.
		progress.recordTime("easy/20", 60);
		assertEquals(11, progress.getLives());
		progress.recordTime("easy/20", 50);
		assertEquals(11, progress.getLives());
	}

	@Test
	public void backupIsRestoredOnlyWhenNoSaveExists() throws Exception {
		final int[] restored = {0};
		// The probe helper counts restoreEntity calls; the entity key "probe:x" routes to it
		// through the "probe" prefix.
		BackupAgent agent = Robolectric.buildBackupAgent(BackupAgent.class).create().get();
		agent.addHelper("probe", new BackupHelper() {
			@Override
			public void performBackup(ParcelFileDescriptor oldState, android.app.backup.BackupDataOutput data,
					ParcelFileDescriptor newState) {
			}

			@Override
			public void restoreEntity(BackupDataInputStream data) {
				restored[0]++;
			}

			@Override
			public void writeNewStateDescription(ParcelFileDescriptor newState) {
			}
		});
		File state = new File(activity.getCacheDir(), "state");
		// An empty file for the restore's new-state descriptor.
		state.createNewFile();

		restore(agent, state);
		assertEquals(1, restored[0]);

		// a save in the app's files folder is not replaced
		new File(agent.getFilesDir(), "savegame").createNewFile();
		restore(agent, state);
		assertEquals(1, restored[0]);
	}

	private static void restore(BackupAgent agent, File state) throws Exception {
		BackupDataInput input = BackupDataInputBuilder.newBuilder()
				.addEntity(BackupDataEntity.create("probe:x", new byte[] {1})).build();
		// 1 is the app version code passed to onRestore.
		agent.onRestore(input, 1, ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE));
	}
}
