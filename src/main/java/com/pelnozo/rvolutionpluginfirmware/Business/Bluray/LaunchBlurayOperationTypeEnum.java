/*
 * Blu-ray menu launch strategies; each constant other than NotAvailable names the Dune HD package
 * it targets.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bluray;

public enum LaunchBlurayOperationTypeEnum {
    NotAvailable,
    DuneHdAppIntent,
    DuneHdShellIntent
}
