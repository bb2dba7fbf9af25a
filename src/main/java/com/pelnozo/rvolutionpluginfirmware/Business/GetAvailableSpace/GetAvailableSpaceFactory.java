/*
 * Chooses the free-space implementation from the current player model's
 * GetAvailableSpaceOperationType. StatFs yields GetAvailableSpaceWithStatFs, and anything else
 * yields null, which callers must check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetAvailableSpaceFactory {

    public static AbstractGetAvailableSpace Create() {

        PlayerModelsHandler handler = PlayerModelsHandler.Instance();

        switch (handler.getPlayerModel().GetAvailableSpaceOperationType) {
            case StatFs: {
                return new GetAvailableSpaceWithStatFs();
            }
            case NotAvailable:{
                return null;
            }
            default: {
                return null;
            }
        }

    }
}
