/*
 * Maps the player model's MountOperationType to a share-mount implementation. NotAvailable falls
 * to the default branch and returns null, so callers must check. Each call creates a fresh
 * instance, and the factory itself keeps no state between calls.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class MountFactory {
    public static AbstractMount Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().MountOperationType) {
            case Intent:
                return new MountWithIntent();
            case IntentWithFallBack:
                return new MountWithIntentAndFallback();
            case Command:
                return new MountWithCommand();
            case SmbTool:
                return new MountWithSmbTool();
            case ZidooApi:
                return new MountWithZidooApi();
            default:
                return null;
        }
    }
}
