/*
 * Device-listing methods a player model may declare; NotAvailable disables listing.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices;

public enum GetExternalDevicesOperationTypeEnum {
    NotAvailable,
    StorageManager
}
