/*
 * Maps the current player model's PlayVideoOperationType to a new AbstractPlayVideo implementation
 * on each call.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class PlayVideoFactory {
    public static AbstractPlayVideo Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().PlayVideoOperationType) {
            case FileProvider:
                return new PlayVideoWithFileProvider();
            case Intent:
                return new PlayVideoFromIntent();
            case DuneHdShellIntent:
                return new PlayVideoWithDuneHdShellIntent();
            case ZidooApi:
                return new PlayVideoWithZidooApi();
            case DuneHdAppIntent:
                return new PlayVideoWithDuneHdAppIntent();
        }

        // Reached for NotAvailable, which has no case above, so callers must check for null before
        // calling execute.
        return null;
    }
}
