/*
 * Ways to run media analysis; NotAvailable makes MediaInfoFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

public enum MediaInfoOperationTypeEnum {
    NotAvailable,
    FromClass,
    FromCommand
}
