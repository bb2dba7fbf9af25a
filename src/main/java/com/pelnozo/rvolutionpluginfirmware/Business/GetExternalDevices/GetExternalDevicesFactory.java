/*
 * Chooses the device-listing implementation from the current player model's
 * GetExternalDevicesOperationType. StorageManager yields GetExternalDevicesWithStorageManager, and
 * NotAvailable or any other value yields null for the caller to check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetExternalDevicesFactory {

    public static AbstractGetExternalDevices Create() {

        PlayerModelsHandler handler = PlayerModelsHandler.Instance();

        switch (handler.getPlayerModel().GetExternalDevicesOperationType) {
            case StorageManager: {
                return new GetExternalDevicesWithStorageManager();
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
