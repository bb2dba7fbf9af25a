/*
 * Playback mechanisms a player model can declare; NotAvailable makes PlayVideoFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

public enum PlayVideoOperationTypeEnum {
    NotAvailable,
    Intent,
    FileProvider,
    DuneHdShellIntent,
    DuneHdAppIntent,
    ZidooApi
}
