/*
 * Builds a new thumbnail job on each call, choosing the implementation from the player model's
 * TakeVideoThumbnailOperationType. The caller still has to run the returned Runnable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class TakeVideoThumbnailFactory {

    public static AbstractTakeVideoThumbnail Create(String mediaPath, long screenshotTimeInSeconds, String ffmpegPath, String thumbnailEndPath) {

        //depending on player model
        //Setting which operation type the application will use.

        switch (PlayerModelsHandler.Instance().getPlayerModel().TakeVideoThumbnailOperationType) {

            case Ffmpeg:

                return new TakeVideoThumbnailWithFfmpeg(mediaPath, screenshotTimeInSeconds, ffmpegPath, thumbnailEndPath);

            // NotAvailable yields null, so callers must check the result before running it.
            default:

                return null;

        }

    }

}
