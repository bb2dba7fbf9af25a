/*
 * Builds the silent installer from the player model's InstallSilentlyOperationType. The only
 * strategy, InstallSilentlyWithIntent, sends the same system install intent as InstallWithIntent
 * but records its state in AbstractInstallSilently's fields.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class InstallSilentlyFactory {

    /**
     * Returns a new silent installer that has not been started, or null unless the player model
     * selects Intent.
     */
    public static AbstractInstallSilently Create(Context context, String filePath) {
        //depending on player model
        //Setting which operation type the application will use.
        switch (PlayerModelsHandler.Instance().getPlayerModel().InstallSilentlyOperationType) {
            case Intent:
                return new InstallSilentlyWithIntent(context, filePath);
            default:
                return null;
        }
    }

}
