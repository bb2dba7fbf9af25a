/*
 * Declares the timed-playback operation, a start position, an end position and a repeat flag, that
 * each player-specific subclass implements on the shared firmware operation base.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractStartVideoTimerHelper extends AbstractFirmwareOperation {

    public abstract void StartVideoTimer(int start, int end, boolean needToRepeat);

    @Override
    protected String getOperationName() {
        return "favouriteSceneHelper";
    }
}
