/*
 * Picks the media-analysis implementation named by the current player model's
 * MediaInfoOperationType. NotAvailable, or any other value, falls to the default branch and yields
 * null, so callers must check for null before running the result.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class MediaInfoFactory {
    public static AbstractMediaInfo Create(String source, String target) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().MediaInfoOperationType) {
            case FromClass:
                return new MediaInfoFromClass(source, target);
            case FromCommand:
                return new MediaInfoFromCommand(source, target);
            default:
                return null;
        }
    }
}
