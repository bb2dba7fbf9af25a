/*
 * Base for a shared-folder listing run on a thread: run resets the static result, status and error
 * code, then calls the subclass's getSmbShares. A non-null result is stored in sharesResult for
 * callers to read.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

/** Classe abstraite pour les opérations SharedFolders**/
public abstract class AbstractSharedFolders extends AbstractFirmwareOperation implements Runnable {
    public static String[] sharesResult = new String[] {};
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    public static int errorCode = 0;

    protected SharedFoldersManager _sharedFoldersManager;

    @Override
    protected String getOperationName() {
        return "sharedFolders";
    }

    // Obtention des dossiers partagés
    public abstract String[] getSmbShares();

    @Override
    public void run() {
        sharesResult = new String[]{};
        status = ProcessStatus.RUNNING;
        errorCode = 0;

        try {
            String[] res = getSmbShares();
            // A null result leaves the empty array in place, and getSmbShares has set FAILED.
            if (res != null) {
                sharesResult = res;
            }

            // A subclass may already have set FAILED, and that status must not be overwritten by
            // COMPLETED.
            if (status == ProcessStatus.RUNNING)
                status = ProcessStatus.COMPLETED;
        }
        catch (Exception ex) {
            // An exception from getSmbShares leaves sharesResult empty and logs the message with
            // each stack frame on its own line.
            status = ProcessStatus.FAILED;
            String stacktrace = new String();
            StackTraceElement[] trace = ex.getStackTrace();
            for (StackTraceElement t : trace) {
                stacktrace += t + "\n";
            }
            CommonHelper.log("GetSmbShares => " + ex.getMessage() + " | " + stacktrace);
        }
    }
}
