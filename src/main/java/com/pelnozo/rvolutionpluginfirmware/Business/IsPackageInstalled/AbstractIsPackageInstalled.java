/*
 * Base for checks that report whether a package is installed; it fixes the operation name as
 * isPackageInstalled.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractIsPackageInstalled extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "isPackageInstalled";
    }

    public abstract boolean execute();
}
