/*
 * Chooses the ISO unmount strategy named by the current player model's UMountIsoOperationType.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class UMountIsoFactory {

    public static AbstractUMountIso Create() {
        PlayerModelsHandler playerModelsHandler = PlayerModelsHandler.Instance();
        UMountIsoOperationTypeEnum operation = playerModelsHandler.getPlayerModel().UMountIsoOperationType;

        switch (operation) {
            case Command:
                return new UMountIsoCommand();
            case Zidoo:
                return new UMountIsoOnZidoo();
            case DuneHdAppCommand:
                return new UMountIsoDuneHdAppCommand();
        }

        // NotAvailable reaches this line, so callers get null and must check for it. A null
        // operation would throw NullPointerException at the switch.
        return null;
    }
}
