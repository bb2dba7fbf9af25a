/*
 * Free-space query methods a player model may declare; NotAvailable disables it.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace;

public enum GetAvailableSpaceOperationTypeEnum {
    NotAvailable,
    StatFs
}
