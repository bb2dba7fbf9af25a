/*
 * Scan implementations; the factory builds a scanner only for Jcifs.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices;

/* IMPLÉMENTATIONS POSSIBLES */
public enum SharedDevicesOperationTypeEnum {
    NotAvailable,
    Jcifs
}
