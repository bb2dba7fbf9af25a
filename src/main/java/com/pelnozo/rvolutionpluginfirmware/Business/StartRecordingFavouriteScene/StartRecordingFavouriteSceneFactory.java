/*
 * Chooses how favourite scenes are recorded from the current player model's
 * StartRecordingFavouriteSceneOperationType. LogcatInputRead and AmlogicLogcat each map to their
 * own Runnable subclass bound to the context. NotAvailable or any other value returns null, which
 * callers must check before running it.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class StartRecordingFavouriteSceneFactory {

    /**
     * proper instance of the "AbstractStartRecordingFavouriteScene" class
     */
    public static AbstractStartRecordingFavouriteScene Create(Context context) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().StartRecordingFavouriteSceneOperationType) {
            case LogcatInputRead:
                return new StartRecordingFavouriteSceneWithLogcatInputRead(context);
            case AmlogicLogcat:
                return new StartRecordingFavouriteSceneWithAmlogicLogcat(context);
            case NotAvailable:
            default:
                return null;
        }
    }
}
