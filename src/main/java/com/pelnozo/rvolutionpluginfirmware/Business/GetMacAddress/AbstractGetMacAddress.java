/*
 * Base for firmware operations that return a MAC address as a string, registered under the
 * operation name getMacAddress.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetMacAddress extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getMacAddress";
    }

    public abstract String execute();
}
