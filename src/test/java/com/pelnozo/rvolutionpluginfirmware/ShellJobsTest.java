/*
 * Checks the Bridge calls that read the player's state from shell commands, system properties,
 * logcat lines, state files and Zidoo's play status. Each source is prepared through Device.write
 * or Device.log after Device.use picks the model. The same Bridge call reads a different source on
 * each model, so each test switches models and checks every source with a positive case and a
 * negative case.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The jobs that read the player's state through its shell programs (stubs/device).
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Test
    public void commandRunsInTheShellAndWhoAmIAnswersTheUser() throws Exception {
        Device.use("R_volution PlayerOne");
        // Output keeps its trailing newline.
        assertEquals("a b\n", Bridge.command("echo a b"));
        // Both streams come back, stdout first, even though err was written before out.
        assertEquals("out\nerr\n", Bridge.command("echo err >&2; echo out"));
        // More on stderr than its pipe holds, before stdout ends.
        String output = CompletableFuture.supplyAsync(() -> Bridge.command("seq 30000 >&2; echo out")).get(20, TimeUnit.SECONDS);
        // 30000 lines on stderr overflow a pipe buffer before stdout closes, so the command blocks
        // unless both streams are drained. The call therefore runs on another thread, and a
        // 20-second timeout fails the test instead of hanging it.
        assertTrue(output.startsWith("out\n1\n2\n") && output.endsWith("\n30000\n"));
        // whoAmI answers the same user that the JVM runs as.
        assertEquals(System.getProperty("user.name") + "\n", Bridge.whoAmI());
    }

    @Test
    public void playbackPositionFromGetPropIsInSeconds() throws Exception {
        Device.use("R_volution PlayerMini");
        Device.write("props", "dunehd.media.position=61500\n");
        // Traced: 61500 divided by 1000 is 61.5, truncated to 61.
        assertEquals(61, Bridge.getPlaybackPosition());
        Device.write("props", "dunehd.media.status4vfd=stop\n");
        // With no position property, the answer is -1.
        assertEquals(-1, Bridge.getPlaybackPosition());
    }

    @Test
    public void playbackPositionFromTheExtCommandState() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        Device.write(Device.EXT_COMMAND_STATE, "player_state = file_playback\nplayback_position = 42\n");
        // The position is read only while player_state is file_playback. navigator gives -1, and
        // Zappiti has no position source at all.
        assertEquals(42, Bridge.getPlaybackPosition());
        Device.write(Device.EXT_COMMAND_STATE, "player_state = navigator\n");
        assertEquals(-1, Bridge.getPlaybackPosition());
        Device.use("Zappiti 4K HDR");
        assertEquals(-1, Bridge.getPlaybackPosition());
    }

    @Test
    public void videoPlayingFromTheRealtekLogcat() throws Exception {
        Device.use("Zappiti 4K HDR");
        // Device.log takes 10000 for the old line and 0 for the others. Only a recent D-level
        // RTK_RVSD line counts as playing: the old one, the info line and another tag's line do
        // not.
        Device.log(10000, 'D', "RTK_RVSD", "frame shown long ago");
        Device.log(0, 'I', "RTK_RVSD", "info line");
        Device.log(0, 'D', "OtherTag", "frame shown");
        assertFalse(Bridge.isVideoPlaying());
        Device.log(0, 'D', "RTK_RVSD", "frame shown");
        assertTrue(Bridge.isVideoPlaying());
    }

    @Test
    public void videoPlayingFromGetPropExtCommandStateAndZidooApi() throws Exception {
        Device.use("R_volution PlayerMini");
        Device.write("props", "dunehd.media.status4vfd=play\n");
        // play counts as playing; pause does not.
        assertTrue(Bridge.isVideoPlaying());
        Device.write("props", "dunehd.media.status4vfd=pause\n");
        assertFalse(Bridge.isVideoPlaying());

        Device.use("R_volution PlayerOne 8K");
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 12\n");
        // A position above 0 counts as playing, and 0 does not.
        assertTrue(Bridge.isVideoPlaying());
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 0\n");
        assertFalse(Bridge.isVideoPlaying());

        Device.use("Zidoo");
        assertFalse(Bridge.isVideoPlaying());
        Device.write("zidoo_play_status", "{\"status\":200,\"video\":{\"status\":1}}");
        // Without a status file, the answer is false; with video.status 1, it is true.
        assertTrue(Bridge.isVideoPlaying());
    }

    @Test
    public void videoCanceledFromEachPlayersLog() throws Exception {
        Device.use("R_volution PlayerMini");
        // Of these two input events, only the one with the second code value counts as canceling.
        Device.log(0, 'I', "InputReader", "Input event: device=2 type=0x0001 code=0x0067 value=0x00000001");
        assertFalse(Bridge.isVideoCanceled());
        Device.log(0, 'I', "InputReader", "Input event: device=2 type=0x0001 code=0x009e value=0x00000001");
        assertTrue(Bridge.isVideoCanceled());

        Device.use("Zappiti 4K HDR");
        // A BOOKMARK_OP_SET line logged with 8000 is too old to count; the same line at 0 counts.
        Device.log(8000, 'D', "RTMediaPlayer", "BOOKMARK_OP_SET");
        assertFalse(Bridge.isVideoCanceled());
        Device.log(0, 'D', "RTMediaPlayer", "BOOKMARK_OP_SET");
        assertTrue(Bridge.isVideoCanceled());

        Device.use("R_volution PlayerOne 8K");
        Device.log(0, 'I', "dune_shell", "HandleEvent(): key_code=256, keyCode=20, modifierFlags=0");
        assertFalse(Bridge.isVideoCanceled());
        // Only the event with keyCode=4 counts; keyCode=20 is ignored.
        Device.log(0, 'I', "dune_shell", "HandleEvent(): key_code=256, keyCode=4, modifierFlags=0");
        assertTrue(Bridge.isVideoCanceled());

        Device.use("Zidoo");
        // On Zidoo the answer is false.
        assertFalse(Bridge.isVideoCanceled());
    }

    @Test
    public void bookmarkFromTheDuneRecentTool() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The path holds quotes, parentheses, an ampersand, an apostrophe, a dollar sign,
        // backticks and a backslash, so it must reach the tool unchanged through any shell
        // quoting.
        String movie = "/sdcard/Movies/My \"movie\" (2020) & more's $5 `cut` \\ end.mkv";
        Device.use("R_volution PlayerMini");
        // Each bookmarks line is a path and two numbers separated by tabs, and the answer joins
        // the numbers with |.
        Device.write("bookmarks", movie + "\t1200\t5400\n");
        assertEquals("1200|5400", Bridge.getBookmark(activity, movie));
        // An unlisted path gives an empty string, unlike the 0|0 that the gallery bookmarks give
        // on Zappiti.
        assertEquals("", Bridge.getBookmark(activity, "/sdcard/Movies/other.mkv"));

        Device.use("R_volution PlayerOne 8K");
        Device.write("bookmarks", movie + "\t300\t7200\n");
        assertEquals("300|7200", Bridge.getBookmark(activity, movie));
        assertEquals("", Bridge.getBookmark(activity, "/sdcard/Movies/other.mkv"));
    }
}
