/*
 * Ways a player model can open files; NotAvailable disables opening.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile;

public enum OpenFileOperationTypeEnum {
    NotAvailable,
    FileProvider,
    Mime
}
