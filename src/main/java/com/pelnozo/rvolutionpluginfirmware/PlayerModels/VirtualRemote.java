/*
 * Two virtual remotes with labels; Label is public and writable by any code.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum  VirtualRemote {
    HdrAnd4k("VirtualRemoteHdrAnd4k"),
    DolbyVision("VirtualRemoteDolbyVision");

    public String Label;

    VirtualRemote(String label) {
        Label = label;
    }
}
