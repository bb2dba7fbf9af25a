/*
 * Operation types that a player model can set for the package-installed check.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled;

public enum IsPackageInstalledOperationTypeEnum {
    NotAvailable,
    PackageManager
}
