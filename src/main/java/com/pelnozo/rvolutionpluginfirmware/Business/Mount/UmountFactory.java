/*
 * Picks the share unmount strategy, intent or command, from the current player model's
 * UmountOperationType.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class UmountFactory {

    public static AbstractUmount Create() {
        PlayerModelsHandler playerModelsHandler = PlayerModelsHandler.Instance();
        UmountOperationTypeEnum operation = playerModelsHandler.getPlayerModel().UmountOperationType;

        switch (operation) {
            case Intent:
                return new UmountWithIntent();
            case Command:
                return new UmountWithCommand();
        }

        // NotAvailable reaches here and yields null, so callers must check the result.
        return null;
    }
}
