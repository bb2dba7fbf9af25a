/*
 * Builds the playing check that matches the operation type configured on the current player model.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class IsVideoPlayingFactory {

    static public AbstractIsVideoPlaying Create() {

        switch (PlayerModelsHandler.Instance().getPlayerModel().IsVideoPlayingOperationType) {
            case Logcat : return new IsVideoPlayingWithLogcat();
            case GetProp : return new IsVideoPlayingWithGetProp();
            case ExtCommandState : return new IsVideoPlayingWithExtCommandState();
            case ZidooApi : return new IsVideoPlayingWithZidooApiRequest();
            // UsageStateManager has no case, so like NotAvailable it gives null; its
            // implementation's constructor takes a Context, and Create receives none.
            default: return null;
        }
    }
}
