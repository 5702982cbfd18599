/*
 * Backs up and restores the game's save file through Android's backup framework. onCreate
 * registers a file helper for it under the key gamefile, and onRestore hands data to that helper
 * only when no local save exists.
 */
package com.zalnonex.pipes;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import cmn.Asserts;

import java.io.File;
import java.io.IOException;

public class BackupAgent extends BackupAgentHelper {

    private String mFileName;

    @Override
    public void onCreate() {
        mFileName = "savegame";

        FileBackupHelper backup_helper = new FileBackupHelper(this, mFileName);
        addHelper("gamefile", backup_helper);
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState) throws IOException {
        // Restore continues only if Asserts.check returns true when given whether the save file is
        // absent from the files directory.
        if (Asserts.check(!new File(getFilesDir(), mFileName).exists(),
                "restore attempt even though file exists")) {
            super.onRestore(data, appVersionCode, newState);
        }
    }

}
