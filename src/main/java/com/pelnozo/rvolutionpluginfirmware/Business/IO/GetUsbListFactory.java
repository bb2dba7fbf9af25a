/*
 * Chooses how USB drives are listed from the current player model, using blkid output or Android's
 * StorageManager; any other type returns null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetUsbListFactory {

    public static AbstractGetUsbList create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetUsbListOperationType) {
            case WithBlkid:
                return new GetUsbListWithBlkId();
            case WithStorageManager:
                return new GetUsbListWithStorageManager();
            default:
                return null;
        }
    }
}
