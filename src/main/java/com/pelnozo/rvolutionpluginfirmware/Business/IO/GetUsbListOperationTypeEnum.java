/*
 * Lists how a player model can enumerate USB drives, or that it cannot.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

public enum GetUsbListOperationTypeEnum {
    NotAvailable,
    WithBlkid,
    WithStorageManager
}
