/*
 * Tests for recording a favourite scene and for the video timer, both driven through Bridge while
 * the device state files feed them. A recording is started, then each key is simulated by
 * appending a logcat line and setting the current playback position, either in EXT_COMMAND_STATE
 * or in the props file depending on the model. The recording's static fields StartTimer, EndTimer
 * and status show how far it has got. The timer tests only write positions, then watch for the
 * seek written back into EXT_COMMAND_STATE and for a BACK key in keyevents.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene.AbstractStartRecordingFavouriteScene;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Favourite scenes: recording one from the remote's keys, and the timer that plays one.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteSceneTest {

    private static void waitForRecording() throws InterruptedException {
        // Waits up to 10 s for the status to leave RUNNING, whatever it ends as; the callers
        // assert the outcome themselves.
        Device.waitFor("the recording to end", () -> AbstractStartRecordingFavouriteScene.status != ProcessStatus.RUNNING, 10000);
    }

    /**
     * Presses a key until the recording has seen it: the recording reads the last second of the
     * log each second, so a line logged while it works on the previous one is not seen.
     */
    private static void press(char priority, String tag, String message, java.util.function.BooleanSupplier seen) throws Exception {
        // At most five presses, each followed by up to 1.5 s (30 × 50 ms) of waiting. A missed
        // line is therefore logged again rather than failing the test, and the loop stops as soon
        // as seen holds.
        for (int press = 0; press < 5 && !seen.getAsBoolean(); press++) {
            Device.log(0, priority, tag, message);
            for (int wait = 0; wait < 30 && !seen.getAsBoolean(); wait++) Thread.sleep(50);
        }
    }

    /** Once the recording has ended, it reads no more keys: a later stop key sends no second BACK. */
    private static void assertNoKeyReadAfterTheEnd(String tag, String stopKey) throws Exception {
        // Three stop keys one second apart, then one more second, so several of the recording's
        // once-a-second reads would have caught them had it still been running.
        for (int press = 0; press < 3; press++) {
            Device.log(0, 'I', tag, stopKey);
            Thread.sleep(1000);
        }
        Thread.sleep(1000);
        // Still only the single BACK line written when the recording ended.
        assertEquals("4\n", Device.read("keyevents"));
    }

    @Test
    public void recordingOnTheDuneAppReadsTheKeysAndThePosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.use("R_volution PlayerOne 8K");
        assertTrue(Bridge.startRecordingFavouriteScene(activity));
        Device.waitFor("the recording to start", () -> AbstractStartRecordingFavouriteScene.status == ProcessStatus.RUNNING, 5000);

        // On this model the position comes from EXT_COMMAND_STATE when a key is seen. It is 100 at
        // the start key and 160 before the stop key, giving the result {"100", "160"}.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 100\n");
        press('I', "WindowManager", "interceptKeyTq keyCode=185 down=true", () -> "100".equals(AbstractStartRecordingFavouriteScene.StartTimer));
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 160\n");
        // The stop key arrives under a different log tag from the start key. EndTimer being set
        // marks it as seen.
        press('I', "tkkey", "key event keyCode = 186", () -> AbstractStartRecordingFavouriteScene.EndTimer != null);
        waitForRecording();

        assertEquals(ProcessStatus.COMPLETED, AbstractStartRecordingFavouriteScene.status);
        assertArrayEquals(new String[] { "100", "160" }, Bridge.getStartRecordingFavouriteSceneResult());
        // Ending the recording sent one BACK, stored as a single line in keyevents.
        assertEquals("4\n", Device.read("keyevents"));
        assertNoKeyReadAfterTheEnd("tkkey", "key event keyCode = 186");
    }

    @Test
    public void recordingWithInputReaderTrimsThePositionToSecondsAndWaitsForOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.use("R_volution PlayerMini");
        assertTrue(Bridge.startRecordingFavouriteScene(activity));
        Device.waitFor("the recording to start", () -> AbstractStartRecordingFavouriteScene.status == ProcessStatus.RUNNING, 5000);

        // This model reads dunehd.media.position from props in milliseconds. 100500 becomes "100",
        // and later 160900 becomes "160", so the fraction is dropped, not rounded.
        Device.write("props", "dunehd.media.position=100500\n");
        press('I', "InputReader", "Input event: device=2 type=0x0001 code=0x0190 value=0x00000001", () -> "100".equals(AbstractStartRecordingFavouriteScene.StartTimer));
        // A stop key without a position is ignored: the recording goes on.
        Device.write("props", "");
        // Logged once rather than pressed: with props empty the key has no position and must not
        // end the recording.
        Device.log(0, 'I', "InputReader", "Input event: device=2 type=0x0001 code=0x0191 value=0x00000001");
        // 1.5 s covers at least one of the recording's one-second reads of the log.
        Thread.sleep(1500);
        assertEquals(ProcessStatus.RUNNING, AbstractStartRecordingFavouriteScene.status);
        Device.write("props", "dunehd.media.position=160900\n");
        press('I', "InputReader", "Input event: device=2 type=0x0001 code=0x0191 value=0x00000001", () -> AbstractStartRecordingFavouriteScene.EndTimer != null);
        waitForRecording();

        assertArrayEquals(new String[] { "100", "160" }, Bridge.getStartRecordingFavouriteSceneResult());
        assertEquals("4\n", Device.read("keyevents"));
        assertNoKeyReadAfterTheEnd("InputReader", "Input event: device=2 type=0x0001 code=0x0191 value=0x00000001");
    }

    @Test
    public void timerWaitsForPlaybackSeeksToTheStartAndLeavesAtTheEnd() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        // Position 0 means the video is still loading, so startVideoTimer(30, 40, false) must not
        // seek yet.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 0\n");
        assertTrue(Bridge.startVideoTimer(30, 40, false));
        Thread.sleep(500);
        // Still loading: nothing is sought until the video plays.
        assertEquals("playback_position = 0\n", Device.read(Device.EXT_COMMAND_STATE));
        // A position of 1 counts as playing. The timer then writes position 30 into the same file
        // as its seek.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 1\n");
        Device.waitFor("the seek to the start", () -> Device.read(Device.EXT_COMMAND_STATE).equals("playback_position = 30\n"), 5000);
        Thread.sleep(1000);
        // 41 is past the end time of 40, so the timer sends one BACK.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 41\n");
        Device.waitFor("the BACK key", () -> Device.read("keyevents").equals("4\n"), 10000);
    }

    @Test
    public void timerWithoutEndOnlySeeks() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 0\n");
        // An end of 0 means no end: after the seek to 75, no key may follow.
        assertTrue(Bridge.startVideoTimer(75, 0, false));
        Thread.sleep(300);
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 2\n");
        Device.waitFor("the seek to the start", () -> Device.read(Device.EXT_COMMAND_STATE).equals("playback_position = 75\n"), 5000);
        // Long enough for an end check to have fired had there been one, so keyevents must stay
        // empty.
        Thread.sleep(4500);
        assertEquals("", Device.read("keyevents"));
    }
}
