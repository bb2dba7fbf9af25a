/*
 * Five platform kinds a model declares, each carrying a Label string that getPlatformName returns
 * unchanged.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

public enum PlayerPlatformEnum {

    Player4k("Player4K"),
    PlayerHDR("PlayerHDR"),
    PlayerDolbyVision("PlayerDolbyVision"),
    PlayerAmLogic("PlayerAmLogic"),
    PlayerZidoo("PlayerZidoo");

    String Label;

    PlayerPlatformEnum(String label) {
        Label = label;
    }

}
