/*
 * Operation types that a player model can set for the canceled-video check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

public enum  IsVideoCancelOperationTypeEnum {
    NotAvailable,
    LogcatInputRead,
    LogcatBookmark,
    LogcatDuneShell
}
