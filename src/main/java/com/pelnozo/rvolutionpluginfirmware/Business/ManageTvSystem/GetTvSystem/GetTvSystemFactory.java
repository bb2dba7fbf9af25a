/*
 * Picks the TV-system reader that matches the current player model's GetTvSystemOperationType;
 * only the AsService variant needs the Context.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetTvSystemFactory {
    public static AbstractGetTvSystem Create(Context context) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().GetTvSystemOperationType) {
            case AsLibrary:
                return new GetTvSystemWithRtkHdmiManagerAsLibrary();
            case AsService:
                return new GetTvSystemWithRtkHdmiManagerAsService(context);
            // NotAvailable, or any value without a case, yields null, so callers must check the
            // result before calling execute.
            default:
                return null;
        }
    }
}
