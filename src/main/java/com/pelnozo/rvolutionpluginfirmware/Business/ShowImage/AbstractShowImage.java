/*
 * Base for show-image operations: it fixes the operation name to "showImage" and leaves execute to
 * each subclass.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ShowImage;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractShowImage extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "showImage";
    }

    public abstract void execute();
}
