/*
 * Builds the TV-system writer that matches the player model's SetTvSystemOperationType and binds
 * the requested system value into it for a later execute call.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class SetTvSystemFactory {
    public static AbstractSetTvSystem Create(Context context, int system) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().SetTvSystemOperationType) {
            case AsLibrary:
                return new SetTvSystemWithRtkHdmiManagerAsLibrary(system);
            case AsService:
                return new SetTvSystemWithRtkHdmiManagerAsService(context, system);
            default:
                // Null for NotAvailable; the system value is then dropped and nothing is applied.
                return null;
        }
    }
}
