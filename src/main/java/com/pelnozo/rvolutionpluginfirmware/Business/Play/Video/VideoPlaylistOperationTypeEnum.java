/*
 * Playlist mechanisms a player model can declare; NotAvailable yields null from
 * VideoPlaylistFactory.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

public enum VideoPlaylistOperationTypeEnum {
    NotAvailable,
    FileProvider,
    Intent
}
