/*
 * Builds a new regular uninstall job on each call, chosen from the player model's
 * UninstallOperationType.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class UninstallFactory {

    public static AbstractUninstall Create(Context context, String packageFullName) {

        //depending on player model
        //Setting which operation type the application will use.

        switch (PlayerModelsHandler.Instance().getPlayerModel().UninstallOperationType) {

            // Submits the removal to PackageInstaller; the result comes back as a broadcast to
            // UninstallBroadcastReceiver.
            case PackageInstaller:

                return new UninstallWithPackageInstaller(context, packageFullName);

            // Opens the system uninstall screen and waits for the package-removed broadcast.
            case Intent:

                return new UninstallWithIntent(context, packageFullName);

            // NotAvailable gives null, which callers must check.
            default:

                return null;

        }

    }

}
