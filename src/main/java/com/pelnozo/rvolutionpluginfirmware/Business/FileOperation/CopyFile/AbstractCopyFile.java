/*
 * Base for copy-file operations: fixes the operation name to "copyFile" and leaves the copy itself
 * to execute(), which returns success.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractCopyFile extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "copyFile";
    }

    public abstract boolean execute();

}
