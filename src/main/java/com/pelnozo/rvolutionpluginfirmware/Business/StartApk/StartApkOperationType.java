/*
 * Named alternatives for starting an APK, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartApk;

public enum StartApkOperationType {
    NotAvailable,
    Intent
}
