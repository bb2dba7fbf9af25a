/*
 * Lists how a player model can read its MAC address, or that it cannot.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress;

public enum GetMacAddressOperationTypeEnum {
    NotAvailable,
    File
}
