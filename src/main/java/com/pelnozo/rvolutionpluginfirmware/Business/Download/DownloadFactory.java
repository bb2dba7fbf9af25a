/*
 * Picks the download implementation from the player model's DownloadOperationType; only Stream is
 * handled, and any other value, NotAvailable included, returns null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class DownloadFactory
{
    public static AbstractDownload Create(String downloadUrl)
    {
        DownloadOperationTypeEnum downloadOperationType = PlayerModelsHandler.Instance().getPlayerModel().DownloadOperationType;
        switch (downloadOperationType) {
            case Stream:
                return new DownloadWithStream(downloadUrl);
            default:
                return null;
        }
    }
}
