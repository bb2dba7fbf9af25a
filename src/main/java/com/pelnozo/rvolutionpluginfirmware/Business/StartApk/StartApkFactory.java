/*
 * Picks the AbstractStartApk implementation from the current player model's StartApkOperationType.
 * Intent gives a StartApkWithIntent for the given activity and package, while NotAvailable or any
 * other value returns null, which callers must check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartApk;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class StartApkFactory {

    /**
     * proper instance of the "AbstractStartApk" class
     */
    public static AbstractStartApk Create(Activity activity, String packageName) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().StartApkOperationType) {
            case Intent:
                return new StartApkWithIntent(activity, packageName);
            case NotAvailable:
            default:
                return null;
        }
    }
}
