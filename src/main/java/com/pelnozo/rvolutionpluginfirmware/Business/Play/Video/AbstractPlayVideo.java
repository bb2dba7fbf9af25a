/*
 * Base for single-video playback operations, reporting the operation name "playVideo"; each
 * subclass's execute starts playback of one path and returns whether the launch request went
 * through.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractPlayVideo
    extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "playVideo";
    }

    public abstract boolean execute(Activity activity,
                             String videoPath,
                             int timerRewindSeconds,
                             int timerIncrementSeconds,
                                    boolean saveWatchHistory);
}
