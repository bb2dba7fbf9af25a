/*
 * Base for playlist playback operations, reporting the operation name "videoPlaylist"; execute
 * takes the first video's address, the playlist and title file paths, a starting index hint, a
 * loop flag and a source tag, and returns success.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractVideoPlaylist
    extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "videoPlaylist";
    }

    public abstract boolean execute(Activity activity,
                             String mainVideoAddress,
                             String playListFile,
                             String playListTitleFile,
                             int indexHintInsideArray,
                                    boolean loop,
                                    String sourceFrom);
}
