/*
 * Hands out one lazily created timed-playback helper, picked from the current player model's
 * StartVideoTimerHelperOperationType. Once a helper is built, every later call returns it without
 * reading the model again.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class StartVideoTimerHelperFactory {

    private static AbstractStartVideoTimerHelper _instance;

    public static AbstractStartVideoTimerHelper Create() {

        if (_instance == null) {

            //depending on player model
            //Setting which operation type the application will use.

            switch (PlayerModelsHandler.Instance().getPlayerModel().StartVideoTimerHelperOperationType) {

                case DuneHelper:

                    _instance = new DuneStartVideoTimerHelper();
                    return _instance;

                // NotAvailable lands here. Null is returned and nothing is cached, so the model is
                // checked again on the next call.
                default:

                    return null;
            }

        }

        return _instance;

    }

}
