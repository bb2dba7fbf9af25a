/*
 * Chooses how an APK is installed from the current player model's InstallOperationType.
 * PackageInstaller gives a session whose result comes back by broadcast. Intent gives an
 * ACTION_INSTALL_PACKAGE intent to the system installer.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class InstallFactory {

    /**
     * Returns a new installer for the player model's type that has not been started, or null
     * when the model has none. Call execute to begin.
     */
    public static AbstractInstall Create(Context context, String filePath) {
        //depending on player model
        //Setting which operation type the application will use.
        switch (PlayerModelsHandler.Instance().getPlayerModel().InstallOperationType) {
            case PackageInstaller:
                // Its status only leaves RUNNING when InstallBroadcastReceiver gets the session
                // result or the session setup throws.
                return new InstallWithPackageInstaller(context, filePath);
            case Intent:
                return new InstallWithIntent(context, filePath);
            default:
                return null;
        }
    }

}
