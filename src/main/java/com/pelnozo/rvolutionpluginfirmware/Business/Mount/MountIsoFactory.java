/*
 * Selects the ISO mount implementation from the player model's MountIsoOperationType: two
 * shell-script variants, an NFSManager call or a ZidooHelper call. NotAvailable returns null, so
 * callers must check before calling execute.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class MountIsoFactory {
    public static AbstractMountIso Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().MountIsoOperationType) {
            case DuneHdShellCommand:
                return new MountIsoDuneHdShellCommand();
            case DuneHdAppCommand:
                return new MountIsoDuneHdAppCommand();
            case NFSManager:
                return new MountIsoNFSManager();
            case Zidoo:
                return new MountIsoOnZidoo();
            default:
                return null;
        }
    }
}
