/*
 * Enumerates the strategies a player model can select for this operation, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene;

public enum StartRecordingFavouriteSceneOperationType {

    LogcatInputRead,
    AmlogicLogcat,
    NotAvailable
}
