/*
 * Named alternatives for listing shared devices, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices;

public enum SharedDevicesOperationType {
    NotAvailable,
    Jcifs
}
