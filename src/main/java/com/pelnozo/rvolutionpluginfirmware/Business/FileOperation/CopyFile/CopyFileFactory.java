/*
 * Picks the copy implementation from the current player model's CopyFileOperationType, so callers
 * get a CopyFileWithStream for Stream and null otherwise.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class CopyFileFactory {

    public static AbstractCopyFile Create(String inputPath, String outputPath) {

        PlayerModelsHandler handler = PlayerModelsHandler.Instance();

        switch (handler.getPlayerModel().CopyFileOperationType) {
            case Stream: {
                return new CopyFileWithStream(inputPath, outputPath);
            }
            // Callers must check for null, because NotAvailable and any other value yield no
            // operation.
            case NotAvailable:{
                return null;
            }
            default: {
                return null;
            }
        }

    }
}
