/*
 * Enumerates the three uninstall strategies a player model can select.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

public enum UninstallOperationType {

    NotAvailable,
    Intent,
    PackageInstaller
}
