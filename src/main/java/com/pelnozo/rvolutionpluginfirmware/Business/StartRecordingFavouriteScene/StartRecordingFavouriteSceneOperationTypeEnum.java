/*
 * Favourite-scene recording mechanisms a player model can declare, or NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene;

public enum StartRecordingFavouriteSceneOperationTypeEnum {
    LogcatInputRead,
    AmlogicLogcat,
    NotAvailable
}
