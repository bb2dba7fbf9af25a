/*
 * Base for regular uninstall jobs. An instance holds the context and the package name, execute
 * starts the work and run performs it. Results go to static isUninstalled and status, which are
 * shared by every subclass and polled by callers.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractUninstall extends AbstractFirmwareOperation implements Runnable {

    public static Boolean isUninstalled = false;
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected Context _context;
    protected String _packageFullName;

    public AbstractUninstall(Context ctx, String packageName) {

        _context = ctx;
        _packageFullName = packageName;

    }

    @Override
    protected String getOperationName() {
        return "uninstall";
    }

    public abstract boolean execute();

}
