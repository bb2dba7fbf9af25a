/*
 * Named alternatives for obtaining media information, including NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

public enum MediaInfoOperationType {
    NotAvailable,
    FromClass,
    FromCommand
}
