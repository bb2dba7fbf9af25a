/*
 * Lists how a player model can read a package version, or that it cannot.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion;

public enum GetPackageVersionOperationTypeEnum {
    NotAvailable,
    PackageManager
}
