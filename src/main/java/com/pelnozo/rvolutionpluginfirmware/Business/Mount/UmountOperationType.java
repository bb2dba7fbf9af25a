/*
 * Named alternatives for unmounting, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum UmountOperationType {
    NotAvailable,
    Intent,
    Command                     //via commande
}
