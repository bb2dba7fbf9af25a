/*
 * Regular uninstall methods a player model can name for UninstallFactory.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

public enum UninstallOperationTypeEnum {

    NotAvailable,
    Intent,
    PackageInstaller;

}
