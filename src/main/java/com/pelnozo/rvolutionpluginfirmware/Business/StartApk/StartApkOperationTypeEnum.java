/*
 * Start-app mechanisms a player model can declare; NotAvailable means none.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartApk;

public enum StartApkOperationTypeEnum {
    NotAvailable,
    Intent
}
