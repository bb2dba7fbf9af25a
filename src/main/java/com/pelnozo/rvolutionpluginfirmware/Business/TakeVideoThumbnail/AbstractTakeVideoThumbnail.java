/*
 * Base for thumbnail jobs that run as a Runnable. All inputs and results are static, so every
 * instance shares one job state and a new job overwrites the previous one's.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractTakeVideoThumbnail extends AbstractFirmwareOperation implements Runnable {

    /**
     * Callers poll this to learn whether the job is running, completed or failed.
     */
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    /**
     * Holds the output path once a job completes; the ffmpeg job resets it to null when
     * constructed.
     */
    public static String ThumbnailPathResult;
    protected static String _mediaPath;
    protected static long _screenshotTimeInSeconds;
    protected static String _ffmpegPath;
    protected static String _thumbnailEndPath;

    @Override
    protected String getOperationName() {
        return "takeVideoThumbnail";
    }

}
