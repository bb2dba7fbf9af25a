/*
 * Base for checks that report whether a video is playing; it fixes the operation name as
 * isVideoPlaying.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractIsVideoPlaying extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "isVideoPlaying";
    }

    public abstract boolean execute();
}
