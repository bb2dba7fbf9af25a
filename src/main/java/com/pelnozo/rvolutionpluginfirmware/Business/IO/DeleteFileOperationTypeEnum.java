/*
 * Lists how a player model can delete files, or that it cannot.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

public enum DeleteFileOperationTypeEnum {
    NotAvailable,
    Standard
}
