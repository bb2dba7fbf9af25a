/*
 * Named alternatives for checking whether a package is installed, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled;

public enum IsPackageInstalledOperationType {
    NotAvailable,
    PackageManager
}
