/*
 * Silent-install strategies read by InstallSilentlyFactory; NotAvailable makes that factory return
 * null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

/**
 * Silent-install strategies; NotAvailable sits alongside the single Intent strategy.
 */
public enum InstallSilentlyOperationTypeEnum {
    NotAvailable,
    Intent
}
