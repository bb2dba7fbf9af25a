/*
 * Same shape as the regular uninstall base, but it declares its own static isUninstalled and
 * status. A silent uninstall therefore reports apart from regular ones; its subclass and its
 * receiver write these fields.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractUninstallSilently extends AbstractFirmwareOperation implements Runnable {

    public static Boolean isUninstalled = false;
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected Context _context;
    protected String _packageFullName;

    public AbstractUninstallSilently(Context ctx, String packageName) {

        _context = ctx;
        _packageFullName = packageName;

    }

    @Override
    protected String getOperationName() {
        return "uninstallSilently";
    }

    public abstract boolean execute();

}
