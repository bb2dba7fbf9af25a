/*
 * Base for firmware operations that return the current playback position as an int, registered
 * under getPlaybackPosition.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetPlaybackPosition extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "getPlaybackPosition";
    }

    public abstract int execute();
}
