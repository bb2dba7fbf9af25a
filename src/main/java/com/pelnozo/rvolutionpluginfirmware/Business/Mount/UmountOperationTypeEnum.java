/*
 * Lists the share unmount strategies. NotAvailable makes UmountFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum UmountOperationTypeEnum {
    NotAvailable,
    Intent,
    Command
}
