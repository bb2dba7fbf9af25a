/*
 * Chooses how to read the playback position from the current player model: GetProp reads a system
 * property, ExtCommandState reads a state file, and any other type returns null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetPlaybackPositionFactory {

    public static AbstractGetPlaybackPosition Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetPlaybackPositionOperationType) {
            case GetProp:
                return new GetPlaybackPositionWithGetProp();
            case ExtCommandState:
                return new GetPlaybackPositionWithExtCommandState();
            default:
                return null;
        }
    }
}
