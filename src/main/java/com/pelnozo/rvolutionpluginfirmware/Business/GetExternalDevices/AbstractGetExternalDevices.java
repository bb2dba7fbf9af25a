/*
 * Base for listing external storage devices: names the operation "getExternalDevices" and leaves
 * execute(Context) to return device entries.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetExternalDevices extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getExternalDevices";
    }

    public abstract String[] execute(Context context);

}
