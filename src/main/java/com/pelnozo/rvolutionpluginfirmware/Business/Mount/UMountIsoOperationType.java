/*
 * Named alternatives for unmounting an ISO, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum UMountIsoOperationType {
    NotAvailable,
    Command,
    DuneHdAppCommand
}
