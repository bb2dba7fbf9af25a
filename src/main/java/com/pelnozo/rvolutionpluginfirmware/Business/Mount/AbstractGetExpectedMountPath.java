/*
 * Base for working out where a network share is expected to appear once mounted, from host, share
 * and mount-point name.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetExpectedMountPath extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getExpectedMountPath";
    }

    public abstract String execute(String host, String share, String mountPoint);

}
