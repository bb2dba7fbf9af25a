/*
 * Chooses the progress-reporting download for the current player model. Stream builds a
 * DownloadWithProgressWithStream that targets the given folder, while NotAvailable or any other
 * value returns null, which callers must check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class DownloadWithProgressFactory
{
    public static AbstractDownloadWithProgress Create(String downloadUrl, String downloadFolderDestination)
    {
        DownloadWithProgressOperationTypeEnum downloadWithProgressOperationType = PlayerModelsHandler.Instance().getPlayerModel().DownloadWithProgressOperationType;
        switch (downloadWithProgressOperationType) {
            case Stream:
                return new DownloadWithProgressWithStream(downloadUrl, downloadFolderDestination);
            default:
                return null;
        }
    }
}
