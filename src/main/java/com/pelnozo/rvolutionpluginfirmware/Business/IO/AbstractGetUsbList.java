/*
 * Base for firmware operations that list USB storage entries, registered as usbList. The root path
 * field is shared with subclasses, which fill it before building entries.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetUsbList extends AbstractFirmwareOperation {

    protected String _usbDevicesRootPath = null;

    @Override
    protected String getOperationName() {
        return "usbList";
    }

    public abstract String[] execute(Context context);
}
