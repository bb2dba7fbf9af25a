package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

/**
 * Shared-folder listing strategies, through RTK SMB and CIFS or through CIFS and SMBJ.
 */
public enum SharedFoldersOperationType {
    NotAvailable,
    RtkSmbAndCifs,      //Via extension propre à RTK
    CifsAndSmbj
}
