/*
 * Named alternatives for handling a video playlist, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

public enum VideoPlaylistOperationType {
    NotAvailable,
    FileProvider,
    Intent
}
