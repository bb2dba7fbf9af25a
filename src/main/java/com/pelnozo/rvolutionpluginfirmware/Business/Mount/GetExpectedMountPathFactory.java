/*
 * Chooses how the expected mount path is computed, from the player model's
 * GetExpectedMountPathOperationType. None, or any other value, returns null, so callers must check
 * before calling execute.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetExpectedMountPathFactory {
    public static AbstractGetExpectedMountPath Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetExpectedMountPathOperationType) {
            case Legacy:
                return new GetExpectedMountPathLegacy();
            case Zidoo:
                return new GetExpectedMountPathZidoo();
            default:
                return null;
        }
    }
}
