/*
 * Base for a threaded download whose static status, filePathResult and progressPercentage are read
 * while it runs; these statics are separate from AbstractDownload's, though the names match.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractDownloadWithProgress extends AbstractFirmwareOperation implements Runnable
{
    public static String filePathResult;
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    public static float progressPercentage = 0;

    public abstract boolean execute();

    @Override
    protected String getOperationName() {
        return "downloadWithProgress";
    }
}
