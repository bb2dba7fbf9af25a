/*
 * Base for web-view operations that fixes the operation name to "startWebView" and leaves execute,
 * which returns nothing, to each subclass.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartWebView;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractStartWebView extends AbstractFirmwareOperation {

    public AbstractStartWebView() {

    }

    @Override
    protected String getOperationName() {
        return "startWebView";
    }

    public abstract void execute();
}
