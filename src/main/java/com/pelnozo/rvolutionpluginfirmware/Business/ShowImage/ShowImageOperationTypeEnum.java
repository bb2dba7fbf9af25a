/*
 * Show-image mechanisms a player model can declare; NotAvailable means none.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ShowImage;

public enum ShowImageOperationTypeEnum {
    NotAvailable,
    Intent
}
