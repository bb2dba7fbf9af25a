/*
 * Builds the package version implementation chosen by the current player model. Only
 * PackageManager yields an object and any other type returns null, so callers must check before
 * calling execute.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetPackageVersionFactory {

    public static AbstractGetPackageVersion Create(Context context, String bundleIdentifier) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetPackageVersionOperationType) {
            case PackageManager:
                return new GetPackageVersionWithPackageManager(context, bundleIdentifier);
            default:
                return null;
        }
    }
}
