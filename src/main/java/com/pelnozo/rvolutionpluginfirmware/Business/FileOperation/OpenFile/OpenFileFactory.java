/*
 * Picks how to open a file from the current player model's OpenFileOperationType: FileProvider and
 * Mime get their matching implementation, and NotAvailable or any other value gets null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class OpenFileFactory {

    /**
     * The activity and path are only stored here; nothing happens until execute() is called on the
     * returned object.
     */
    public static AbstractOpenFile Create(Activity activity, String filePath) {

        PlayerModelsHandler handler = PlayerModelsHandler.Instance();

        switch (handler.getPlayerModel().OpenFileOperationType) {
            case FileProvider: {
                return new OpenFileWithFileProvider(activity, filePath);
            }
            case Mime: {
                return new OpenFileWithMime(activity, filePath);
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
