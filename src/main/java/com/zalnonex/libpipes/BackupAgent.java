/*
 * Android backup agent that backs up the saved-game file from the app's files directory under the
 * helper key gamefile. It restores that file only when no local copy exists.
 */
package com.zalnonex.libpipes;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import app.util.Preconditions;

import java.io.File;
import java.io.IOException;

public class BackupAgent extends BackupAgentHelper {
    private String fileName;

    @Override
    public void onCreate() {
        // onRestore checks this same name, so it must be set here.
        fileName = "savegame";
        FileBackupHelper helper = new FileBackupHelper(this, fileName);
        addHelper("gamefile", helper);
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        // The restore runs only when checkOrFail returns true for the condition that the local
        // file is absent. This keeps a backup from overwriting the current saved game.
        if (Preconditions.checkOrFail(!new File(getFilesDir(), fileName).exists(), "restore attempt even though file exists")) {
            super.onRestore(data, appVersionCode, newState);
        }
    }
}
