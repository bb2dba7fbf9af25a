/*
 * Selects the TV-system write path; SetTvSystemFactory returns null for NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem;

public enum SetTvSystemOperationType {
    NotAvailable,
    AsLibrary,
    AsService
}
