/*
 * Operation types that a player model can set for the video-playing check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

public enum IsVideoPlayingOperationTypeEnum {
    NotAvailable,
    Logcat,
    UsageStateManager,
    GetProp,
    ExtCommandState,
    ZidooApi
}
