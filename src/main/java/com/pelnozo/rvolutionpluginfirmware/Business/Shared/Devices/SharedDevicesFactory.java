package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

/** Factory pour la création de l'opération sharedDevices **/
public class SharedDevicesFactory {

    // Création selon le playerModel
    public static AbstractSharedDevices Create() {
        // Returns null for NotAvailable or any type without a case, so callers must check for null
        // before running it.
        switch (PlayerModelsHandler.Instance().getPlayerModel().SharedDevicesOperationType)
        {
            case Jcifs:
                return new JcifsSharedDevices();

            default:
                return null;
        }
    }
}
