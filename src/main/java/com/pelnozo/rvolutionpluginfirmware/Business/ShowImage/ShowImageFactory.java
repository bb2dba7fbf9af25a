/*
 * Picks the AbstractShowImage implementation from the current player model's
 * ShowImageOperationType. Intent gives a ShowImageWithIntent for the context and path, while
 * NotAvailable or any other value returns null, which callers must check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ShowImage;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class ShowImageFactory {

    /**
     * proper instance of the "AbstractShowImage" class
     */
    public static AbstractShowImage Create(Context context, String imagePath) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().ShowImageOperationType) {
            case Intent:
                return new ShowImageWithIntent(context, imagePath);
            case NotAvailable:
            default:
                return null;
        }
    }
}
