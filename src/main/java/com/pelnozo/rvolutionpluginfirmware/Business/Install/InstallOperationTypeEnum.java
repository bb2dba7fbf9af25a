/*
 * Install strategies read by InstallFactory, each mapped to its own installer class.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

/**
 * Install strategies; a switch over this type only ever sees these two constants.
 */
public enum InstallOperationTypeEnum {
    PackageInstaller,
    Intent
}
