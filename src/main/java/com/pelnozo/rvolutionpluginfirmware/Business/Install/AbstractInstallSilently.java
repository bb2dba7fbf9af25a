/*
 * Same layout as AbstractInstall, but with its own static isInstalled and status pair and the log
 * name "installSilently", so silent and normal installs report separately.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractInstallSilently extends AbstractFirmwareOperation implements Runnable {

    /**
     * These static fields are separate from AbstractInstall's.
     */
    public static Boolean isInstalled = false;
    /**
     * execute sets RUNNING and the worker thread sets COMPLETED or FAILED; nothing here puts it
     * back to NOT_STARTED.
     */
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected Context _context;
    protected String _filePath;

    public AbstractInstallSilently(Context ctx, String filePath) {

        _context = ctx;
        _filePath = filePath;

    }

    @Override
    protected String getOperationName() {
        return "installSilently";
    }

    public abstract boolean execute();

}
