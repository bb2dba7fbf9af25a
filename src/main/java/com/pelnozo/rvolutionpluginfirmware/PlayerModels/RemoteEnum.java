/*
 * Remote kinds a model may declare, each with a Label; None's Label is empty.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum RemoteEnum {

    None(""),
    Remote4k("Remote4k"),
    RemoteHDR("RemoteHDR"),
    RemoteDolbyVision("RemoteDolbyVision");

    public String Label;

    RemoteEnum(String label) {
        Label = label;
    }

}
