/*
 * Picks the file deletion implementation from the current player model. Only Standard yields an
 * object, and any other type returns null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class DeleteFileFactory {

    public static AbstractDeleteFile Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().DeleteFileOperationType) {
            case Standard:
                return new DeleteFileStandard();
            default:
                return null;
        }
    }
}
