/*
 * Folder-listing implementations; the factory returns null for NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

/* IMPLÉMENTATIONS POSSIBLES */
public enum SharedFoldersOperationTypeEnum {
    NotAvailable,
    RtkSmbAndCifs,
    CifsAndSmbj
}
