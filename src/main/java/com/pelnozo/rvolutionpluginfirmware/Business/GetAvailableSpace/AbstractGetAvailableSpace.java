/*
 * Base for free-space queries: names the operation "getAvailableSpace" and leaves execute() to
 * return a byte count.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetAvailableSpace extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getAvailableSpace";
    }

    public abstract long execute();

}
