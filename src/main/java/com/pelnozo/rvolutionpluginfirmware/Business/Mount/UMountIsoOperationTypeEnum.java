/*
 * Lists the ISO unmount strategies. NotAvailable makes UMountIsoFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum UMountIsoOperationTypeEnum {
    NotAvailable,
    Command,
    DuneHdAppCommand,
    Zidoo
}
