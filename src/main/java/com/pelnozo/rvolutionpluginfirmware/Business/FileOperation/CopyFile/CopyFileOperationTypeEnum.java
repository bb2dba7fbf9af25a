/*
 * Copy strategies a player model declares; NotAvailable makes CopyFileFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile;

public enum CopyFileOperationTypeEnum {
    NotAvailable,
    Stream
}
