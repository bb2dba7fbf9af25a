/*
 * Base for changing the TV system: it names the operation setTvSystem and has subclasses report
 * success through execute's boolean.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractSetTvSystem extends AbstractFirmwareOperation {
    @Override
    protected String getOperationName() {
        return "setTvSystem";
    }

    public abstract boolean execute();
}
