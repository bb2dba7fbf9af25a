/*
 * Selects the TV-system read path; GetTvSystemFactory returns null for NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem;

public enum GetTvSystemOperationType {
    NotAvailable,
    AsLibrary,
    AsService
}
