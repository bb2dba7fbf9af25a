/*
 * Builds a new silent uninstall job on each call from the player model's
 * UninstallSilentlyOperationType. PackageInstaller is the only kind it builds, and NotAvailable
 * gives null, which callers must check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class UninstallSilentlyFactory {

    public static AbstractUninstallSilently Create(Context context, String packageFullName) {

        //depending on player model
        //Setting which operation type the application will use.

        switch (PlayerModelsHandler.Instance().getPlayerModel().UninstallSilentlyOperationType) {

            case PackageInstaller:

                return new UninstallSilentlyWithPackageInstaller(context, packageFullName);

            default:

                return null;

        }

    }

}
