/*
 * Picks the MAC address implementation from the current player model's operation type: File yields
 * a file-based reader, and any other value, including NotAvailable, returns null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetMacAddressFactory {

    public static AbstractGetMacAddress Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetMacAddressOperationType) {
            case File:
                return new GetMacAddressWithFile();
            default:
                return null;
        }
    }
}
