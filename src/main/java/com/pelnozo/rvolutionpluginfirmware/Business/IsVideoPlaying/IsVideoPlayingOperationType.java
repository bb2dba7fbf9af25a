package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

/**
 * Ways to tell whether a video is playing, from logcat, usage stats, properties or ext command.
 */
public enum IsVideoPlayingOperationType {
    NotAvailable,
    Logcat,                 //Logcat pour savoir si video affiche
    UsageStateManager,
    GetProp,                //Propriétés get prop
    ExtCommandState
}
