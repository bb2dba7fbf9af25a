/*
 * Base for a download that runs on its own thread. execute starts it, and the outcome is read
 * afterwards from the static status and filePathResult.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractDownload extends AbstractFirmwareOperation implements Runnable
{
    public static final String DEFAULT_DOWNLOAD_PATH = "/sdcard/Download";

    protected String _downloadUrl;
    /**
     * Static, so one value is shared by every download of this kind, and a new download overwrites
     * the previous outcome.
     */
    public static String filePathResult;
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;

    public abstract boolean execute();

    public AbstractDownload(String downloadUrl)
    {
        _downloadUrl = downloadUrl;
    }

    @Override
    protected String getOperationName() {
        return "download";
    }
}
