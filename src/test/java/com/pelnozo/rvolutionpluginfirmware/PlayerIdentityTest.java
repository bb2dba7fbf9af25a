/*
 * Checks the identity and feature answers Bridge gives for each supported model, set through
 * ShadowBuild. assertPlayer sets the model, compares the name and remote answers, then compares
 * two boolean vectors position by position. The positions follow the order fixed by platformChecks
 * and featureChecks. The manufacturer matters too: a ZIDOO manufacturer maps any model to Zidoo,
 * while an unknown device answers null names and false for every check.
 */
package com.pelnozo.rvolutionpluginfirmware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Player identity and features, one player of each platform, through Bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerIdentityTest {

    /** isPlayer4K, isPlayer4KHdr, isPlayerDolbyVision, isPlayerAmLogic, isPlayerZidoo. */
    private static boolean[] platformChecks() {
        // For each known model in the test below, exactly one of these five is true.
        return new boolean[] { Bridge.isPlayer4K(), Bridge.isPlayer4KHdr(), Bridge.isPlayerDolbyVision(), Bridge.isPlayerAmLogic(), Bridge.isPlayerZidoo() };
    }

    /** The feature checks, in Bridge's order, the shared folder one for the device's own model. */
    private static boolean[] featureChecks() {
        // The shared folder check is asked about the model Bridge itself reports, so it follows
        // whatever ShadowBuild set.
        return new boolean[] { Bridge.isPlayerMediaInfoAvailable(), Bridge.isPlayerMireVideoAvailable(), Bridge.isPlayerTrinnovAvailable(),
                Bridge.isPlayerBlurayMenuAvailable(), Bridge.doesRvolutionServiceManageVersion(), Bridge.isPlayerSharedFolderAvailable(Bridge.getBuildModel()),
                Bridge.isPlayerAnimatedBackgroundsAvailable(), Bridge.isPlayerDemoTrailerAvailable(), Bridge.isPlayer235VariationAvailable(),
                Bridge.isPlayerFavouriteScenesAvailable(), Bridge.isBookmarkAvailable(), Bridge.isPlayResumable() };
    }

    /**
     * Loops over the expected length only. The message names the index, so a failure shows which
     * position differs.
     */
    private static void assertChecks(String which, boolean[] expected, boolean[] actual) {
        for (int i = 0; i < expected.length; i++)
            assertEquals(which + " check " + i, expected[i], actual[i]);
    }

    private static void assertPlayer(String model, String platform, String remote, String virtualRemote,
                                     boolean realtekRvolution, boolean worksWithToken, boolean[] platforms, boolean[] features) {
        ShadowBuild.setModel(model);
        // For these known names, the model name is echoed unchanged.
        assertEquals(model, Bridge.getModelName());
        assertEquals(platform, Bridge.getPlatformName());
        assertEquals(remote, Bridge.getRemoteModel());
        assertEquals(virtualRemote, Bridge.getVirtualRemoteForModel(model));
        assertEquals(realtekRvolution, Bridge.isPlayerRvolutionRealtek());
        assertEquals(worksWithToken, Bridge.isPlayerWorksWithToken());
        assertChecks(model + " platform", platforms, platformChecks());
        assertChecks(model + " feature", features, featureChecks());
    }

    @Test
    public void eachPlatformAnswersItsModelsSettings() {
        // For example, the PlayerOne is only 4K, and it has Blu-ray menu, 2.35 variation,
        // favourite scenes and resume off.
        assertPlayer("R_volution PlayerOne", "Player4K", "Remote4k", "VirtualRemoteHdrAnd4k", true, true,
                new boolean[] { true, false, false, false, false },
                new boolean[] { true, true, true, false, true, true, true, true, false, false, true, false });
        assertPlayer("Zappiti 4K HDR", "PlayerHDR", "RemoteHDR", "VirtualRemoteHdrAnd4k", false, false,
                new boolean[] { false, true, false, false, false },
                new boolean[] { true, false, false, false, false, true, false, false, false, false, true, false });
        assertPlayer("Zappiti Neo", "PlayerDolbyVision", "RemoteDolbyVision", "VirtualRemoteDolbyVision", false, false,
                new boolean[] { false, false, true, false, false },
                new boolean[] { true, false, false, false, false, true, true, false, true, false, true, false });
        // The PlayerOne 8K on AmLogic has every feature.
        assertPlayer("R_volution PlayerOne 8K", "PlayerAmLogic", "RemoteDolbyVision", "VirtualRemoteDolbyVision", false, true,
                new boolean[] { false, false, false, true, false },
                new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true });
        // Zidoo answers empty remote names rather than null, and has none of the features.
        assertPlayer("Zidoo", "PlayerZidoo", "", "", false, false,
                new boolean[] { false, false, false, false, true },
                new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false });
    }

    @Test
    public void aZidooManufacturerGetsTheZidooModelUnderAnyModelName() {
        ShadowBuild.setModel("Z9X Pro");
        // The ZIDOO manufacturer alone decides, whatever the model name.
        ShadowBuild.setManufacturer("ZIDOO");
        assertEquals("Zidoo", Bridge.getModelName());
        assertEquals("PlayerZidoo", Bridge.getPlatformName());
        assertTrue(Bridge.isPlayerZidoo());
    }

    @Test
    public void anUnknownDeviceHasNoneOfTheFeatures() {
        ShadowBuild.setModel("Some TV box");
        ShadowBuild.setManufacturer("Acme");
        assertEquals("Some TV box", Bridge.getModelName());
        assertNull(Bridge.getPlatformName());
        assertNull(Bridge.getRemoteModel());
        assertNull(Bridge.getVirtualRemoteForModel("Some TV box"));
        assertFalse(Bridge.isPlayerRvolutionRealtek());
        assertFalse(Bridge.isPlayerWorksWithToken());
        // new boolean[5] and new boolean[12] hold only false, so every check must be off.
        assertChecks("unknown platform", new boolean[5], platformChecks());
        assertChecks("unknown feature", new boolean[12], featureChecks());
        // Asked with the unknown name directly, not only through getBuildModel.
        assertFalse(Bridge.isPlayerSharedFolderAvailable("Some TV box"));
    }
}
