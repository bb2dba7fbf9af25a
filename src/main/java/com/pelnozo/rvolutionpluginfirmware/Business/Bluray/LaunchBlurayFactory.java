/*
 * Maps the current player model's LaunchBlurayOperationType to a new launcher that targets either
 * the com.dunehd.app package or the com.dunehd.shell package.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bluray;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class LaunchBlurayFactory {
    /**
     * Returns null for NotAvailable, so callers must check.
     */
    public static AbstractLaunchBlurayMenu Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().LaunchBlurayOperationType) {
            case DuneHdAppIntent:
                return new LaunchBlurayMenuWithDuneHdAppIntent();
            case DuneHdShellIntent:
                return new LaunchBlurayMenuWithDuneHdShellIntent();
            // NotAvailable falls through to null.
            default:
                return null;
        }
    }
}
