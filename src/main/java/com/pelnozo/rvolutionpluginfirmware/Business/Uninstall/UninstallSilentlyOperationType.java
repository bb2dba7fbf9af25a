/*
 * Enumerates the silent-uninstall strategies a player model can select.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

public enum UninstallSilentlyOperationType {

    NotAvailable,
    PackageInstaller
}
