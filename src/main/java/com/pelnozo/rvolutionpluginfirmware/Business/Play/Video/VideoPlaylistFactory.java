/*
 * Maps the current player model's VideoPlaylistOperationType to a new playlist implementation on
 * each call.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class VideoPlaylistFactory {
    public static AbstractVideoPlaylist Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().VideoPlaylistOperationType) {
            case FileProvider:
                return new VideoPlaylistWithFileProvider();
            case Intent:
                return new VideoPlaylistFromIntent();
        }

        // NotAvailable falls through to null, which callers must check.
        return null;
    }
}
