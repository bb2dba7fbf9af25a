/*
 * Base for unmounting a mounted share by its local path, reporting success as a boolean under the
 * operation name umount.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractUmount extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "umount";
    }

    public abstract boolean execute(Activity context, String mountedPath);
}
