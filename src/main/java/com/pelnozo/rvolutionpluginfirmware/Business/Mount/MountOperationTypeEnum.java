/*
 * Share mount strategies; NotAvailable makes MountFactory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum MountOperationTypeEnum {
    NotAvailable,
    Command,
    Intent,
    IntentWithFallBack,
    SmbTool,
    ZidooApi
}
