/*
 * Base for background APK installers. Each subclass's execute hands the work to a Runnable on
 * another thread. Progress is published through the static isInstalled and status fields, so any
 * code can read it without holding the instance.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractInstall extends AbstractFirmwareOperation implements Runnable {

    /**
     * Shared by all install instances, and also written by InstallBroadcastReceiver when the
     * system reports a result.
     */
    public static Boolean isInstalled = false;
    /**
     * Starts as NOT_STARTED and nothing here resets it, so after one install it keeps that run's
     * final value until execute sets RUNNING again.
     */
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected Context _context;
    protected String _filePath;

    public AbstractInstall(Context ctx, String filePath) {

        _context = ctx;
        _filePath = filePath;

    }

    @Override
    protected String getOperationName() {
        return "install";
    }

    public abstract boolean execute();

}
