package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

/**
 * Video playback strategies, from a plain intent to Dune HD shell or app intents.
 */
public enum PlayVideoOperationType {
    NotAvailable,
    Intent,
    FileProvider,    //Lecture avec un fournisseur de donnee
    DuneHdShellIntent,
    DuneHdAppIntent
}
