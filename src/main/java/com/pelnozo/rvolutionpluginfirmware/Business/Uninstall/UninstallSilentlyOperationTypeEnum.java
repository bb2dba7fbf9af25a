/*
 * Silent uninstall methods a player model can name; the factory builds only PackageInstaller.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

public enum UninstallSilentlyOperationTypeEnum {

    NotAvailable,
    PackageInstaller;

}
