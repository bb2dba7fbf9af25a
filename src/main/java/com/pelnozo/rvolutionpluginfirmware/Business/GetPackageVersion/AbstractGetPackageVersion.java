/*
 * Base for firmware operations that return an installed package's version string, registered under
 * the operation name getPackageVersion.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetPackageVersion extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getPackageVersion";
    }

    public abstract String execute();
}
