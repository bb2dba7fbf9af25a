/*
 * Three remotes with labels; Label is public and non-final, so a write affects every user.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum Remote {
    Remote4k("Remote4k"),
    RemoteHDR("RemoteHDR"),
    RemoteDolbyVision("RemoteDolbyVision");

    public String Label;

    Remote(String label) {
        Label = label;
    }
}
