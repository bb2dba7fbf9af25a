package com.pelnozo.rvolutionpluginfirmware.Business.StartApk;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

/**
 * Base for operations that launch an installed app by its package name.
 */
public abstract class AbstractStartApk extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "startApk";
    }

    /**
     * start the app, returns true if it was launched
     */
    public abstract boolean execute();
}
