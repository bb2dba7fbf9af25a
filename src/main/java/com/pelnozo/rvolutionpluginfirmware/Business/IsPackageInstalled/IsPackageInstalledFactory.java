/*
 * Builds the package-installed check that matches the operation type configured on the current
 * player model, and needs an activity and the package name.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class IsPackageInstalledFactory {

    static public AbstractIsPackageInstalled Create(Activity activity, String packageName) {

        switch (PlayerModelsHandler.Instance().getPlayerModel().IsPackageInstalledOperationType) {
            case PackageManager : return new IsPackageInstalledWithPackageManager(activity, packageName);
            // NotAvailable, and any type without a case, gives null, so callers must check for
            // null before calling execute.
            default: return null;
        }
    }
}
