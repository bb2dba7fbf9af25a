/*
 * Enumerates the two thumbnail strategies a player model can select.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail;

public enum  TakeVideoThumbnailOperationType {

    NotAvailable,
    Ffmpeg,
}
