/*
 * Four platforms, each carrying a Label readable only within this package; Player4k's label ends
 * in upper-case K.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum PlayerPlatform {
    Player4k("Player4K"),
    PlayerHDR("PlayerHDR"),
    PlayerDolbyVision("PlayerDolbyVision"),
    PlayerAmLogic("PlayerAmLogic");

    String Label;

    PlayerPlatform(String label) {
        Label = label;
    }
}
