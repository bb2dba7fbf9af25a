/*
 * Builds the cancel check named by the operation type configured on the current player model.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class IsVideoCanceledFactory {

    static public AbstractIsVideoCanceled Create() {

        switch (PlayerModelsHandler.Instance().getPlayerModel().IsVideoCancelOperationType) {
            case LogcatInputRead : return new IsVideoCanceledWithLogcatInputRead();
            case LogcatBookmark : return new IsVideoCanceledWithLogcatBookmark();
            case LogcatDuneShell : return new IsVideoCanceledWithLogcatDuneShell();
            // NotAvailable, and any type without a case, gives null, which callers must check
            // before calling execute.
            default: return null;
        }
    }
}
