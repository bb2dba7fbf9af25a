/*
 * Timed-playback helper kinds a player model can name; the factory builds only DuneHelper.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer;

public enum StartVideoTimerHelperOperationTypeEnum {

    DuneHelper,
    NotAvailable;

}
