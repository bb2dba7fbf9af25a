/*
 * Lists the ways a player model can report playback position, or none.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition;

public enum GetPlaybackPositionOperationTypeEnum {
    NotAvailable,
    GetProp,
    ExtCommandState
}
