/*
 * ISO mount strategies; NotAvailable makes MountIsoFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum MountIsoOperationTypeEnum {
    NotAvailable,
    DuneHdShellCommand,
    NFSManager,
    DuneHdAppCommand,
    Zidoo
}
