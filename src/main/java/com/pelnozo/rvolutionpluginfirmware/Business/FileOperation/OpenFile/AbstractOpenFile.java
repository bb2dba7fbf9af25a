/*
 * Base for open-file operations: fixes the operation name to "openFile" and leaves launching the
 * file to execute().
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractOpenFile extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "openFile";
    }

    public abstract boolean execute();

}
