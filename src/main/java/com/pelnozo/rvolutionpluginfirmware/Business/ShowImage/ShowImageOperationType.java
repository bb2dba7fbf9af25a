/*
 * Named alternatives for showing an image, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ShowImage;

public enum ShowImageOperationType {
    NotAvailable,
    Intent
}
