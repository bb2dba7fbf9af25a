/*
 * Thumbnail job kinds a player model can name; the factory builds only Ffmpeg.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail;

public enum TakeVideoThumbnailOperationTypeEnum {

    NotAvailable,
    Ffmpeg;

}
