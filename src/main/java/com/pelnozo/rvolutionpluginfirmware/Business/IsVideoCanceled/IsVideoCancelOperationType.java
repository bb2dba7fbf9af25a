/*
 * Named alternatives for detecting a canceled video, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

public enum IsVideoCancelOperationType {
    NotAvailable,
    LogcatInputRead,
    LogcatBookmark,
    LogcatDuneShell
}
