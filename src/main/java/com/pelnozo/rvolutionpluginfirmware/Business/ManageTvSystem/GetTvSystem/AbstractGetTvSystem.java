/*
 * Base for reading the TV system: it fixes the operation name to getTvSystem and leaves the
 * int-returning execute to subclasses.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetTvSystem extends AbstractFirmwareOperation {
    @Override
    protected String getOperationName() {
        return "getTvSystem";
    }

    public abstract int execute();
}
