/*
 * Enumerates the two choices a player model can hold for this operation.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer;

public enum StartVideoTimerHelperOperationType {
    DuneHelper,
    NotAvailable
}
