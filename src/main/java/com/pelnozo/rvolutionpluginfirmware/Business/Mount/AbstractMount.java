/*
 * Base for mounting an SMB path at a local directory with optional domain and credentials; execute
 * reports success as a boolean.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractMount extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "mount";
    }

    public abstract boolean execute(Activity context, String smbPath, String mountPath, String domain, String username, String password);
}
