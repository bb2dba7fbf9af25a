/*
 * Virtual remote kinds; getVirtualRemoteForModel returns their Label, which is empty for None.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum VirtualRemoteEnum {

    None(""),
    HdrAnd4k("VirtualRemoteHdrAnd4k"),
    DolbyVision("VirtualRemoteDolbyVision");

    public String Label;

    VirtualRemoteEnum(String label) {
        Label = label;
    }

}
