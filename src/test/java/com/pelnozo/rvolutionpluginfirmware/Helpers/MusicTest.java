/*
 * Tests for MediaPlayerHelper's playlist under Robolectric's media player shadow: playing,
 * pausing, seeking, moving between tracks, repeat and shuffle modes, and recovery after an error.
 * Each track is registered with a 60 s duration so the shadow can play it. Time passes only when
 * playFor idles the main looper, which is where track ends and seek completions fire. The helper's
 * messages are read from ShadowLog under the Unity tag, in order, and each read returns only those
 * logged since the previous one.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music playlist of MediaPlayerHelper, as the host drives it, and what it reports to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Four tracks, so the playlist indices used below run from 0 to 3.
     */
    private static final String[] TRACKS = { "/sdcard/Music/one.mp3", "/sdcard/Music/two.mp3", "/sdcard/Music/three.mp3", "/sdcard/Music/four.mp3" };
    private MediaPlayerHelper player;
    /**
     * Counts the log items unityMessages has already returned. It grows during the test, so each
     * check sees only new messages.
     */
    private int messagesRead;

    @Before
    public void setUp() {
        // The device's decoder knows each track's length: 60 s.
        for (String track : TRACKS)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        new File(Environment.getExternalStorageDirectory(), "Android/data/com.pelnozo.rvolution").mkdirs();
        player = MediaPlayerHelper.Instance();
        player.AddTracksToPlaylist(TRACKS);
    }

    @After
    public void tearDown() {
        // Reset after each test, so the next one starts with no repeat, no shuffle and nothing
        // playing.
        player.SetRepeatMode(0);
        player.SetShuffleMode(false);
        player.stop();
    }

    /** The messages sent to Unity since the last call, as "method(message)". */
    private List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
        for (; messagesRead < items.size(); messagesRead++)
            messages.add(items.get(messagesRead).msg.replace("MusicPlayerHelper.", "").replace("FromAndroid", "").replace("FromUnity", ""));
        return messages;
    }

    private void playFor(int milliseconds) {
        // Advances the main looper's clock. 0 runs only what is already due, such as a pending
        // seek completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    @Test
    public void playlistPlaysPausesMovesAndStops() {
        // Index 1 is two.mp3, and musicIsRunning is set while the playlist plays.
        player.LaunchPlaylist(1);
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/two.mp3)"), unityMessages());
        assertTrue(CommonHelper.musicIsRunning);

        player.TogglePause();
        player.TogglePause();
        assertEquals(List.of("MusicPlayerStateChange(pause)", "MusicPlayerStateChange(play)"), unityMessages());

        // Seeks end on the player's looper.
        player.SetCurrentPositionInMedia(20000);
        playFor(0);
        player.StepForward();
        playFor(0);
        // Steps are 5 s: 20000 forward gives 25000, and two steps back give 15000.
        assertEquals(25000, player.GetCurrentPositionInMedia());
        player.StepBackward();
        playFor(0);
        player.StepBackward();
        playFor(0);
        assertEquals(15000, player.GetCurrentPositionInMedia());

        // From two, next gives three, previous gives two, and previous again gives one.
        player.NextMedia();
        player.PreviousMedia();
        player.PreviousMedia();
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/three.mp3)", "TrackPlayedChange(/sdcard/Music/two.mp3)",
                "TrackPlayedChange(/sdcard/Music/one.mp3)"), unityMessages());

        // The end of a track moves on to the next one.
        playFor(60100);
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/two.mp3)"), unityMessages());

        player.stop();
        assertEquals(List.of("MusicPlayerStateChange(stop)"), unityMessages());
        assertFalse(CommonHelper.musicIsRunning);
        // After stop, moving and pausing do nothing and report nothing.
        player.NextMedia();
        player.TogglePause();
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void repeatModesAtTheEndsOfThePlaylist() {
        player.LaunchPlaylist(3);
        unityMessages();
        // No repeat: the end of the last track stops.
        playFor(60100);
        assertEquals(List.of("MusicPlayerStateChange(stop)"), unityMessages());

        player.LaunchPlaylist(3);
        // Repeat mode 2 wraps both ways: the end of four goes to one, and previous from one goes
        // back to four.
        player.SetRepeatMode(2);
        playFor(60100);
        player.PreviousMedia();
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/four.mp3)", "TrackPlayedChange(/sdcard/Music/one.mp3)",
                "TrackPlayedChange(/sdcard/Music/four.mp3)"), unityMessages());

        // Repeat mode 1 stays on the current track, both at its end and on NextMedia.
        player.SetRepeatMode(1);
        playFor(60100);
        player.NextMedia();
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/four.mp3)", "TrackPlayedChange(/sdcard/Music/four.mp3)"), unityMessages());
    }

    @Test
    public void tracksAddedWhilePlayingWaitForTheNextLaunch() {
        player.LaunchPlaylist(3);
        // five joins the playing list only at the next launch, so moving past four still stops.
        player.AddTracksToPlaylist(new String[] { "/sdcard/Music/five.mp3" });
        unityMessages();
        player.NextMedia();
        assertEquals(List.of("MusicPlayerStateChange(stop)"), unityMessages());

        player.LaunchPlaylist(0);
        // After the relaunch the list includes five, so with wrapping, previous from one reaches
        // it.
        player.AddTracksToPlaylist(new String[] { "/sdcard/Music/five.mp3" });
        player.SetRepeatMode(2);
        player.PreviousMedia();
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/one.mp3)", "TrackPlayedChange(/sdcard/Music/five.mp3)"), unityMessages());
    }

    @Test
    public void aPlayerRebuiltAfterAnErrorStillMovesOnAtTheEnd() {
        player.LaunchPlaylist(0);
        player.TogglePause();
        unityMessages();
        // Fires the shadow player's error listener while playback is paused. The next 60100 ms
        // must still end the track and move to two.
        shadowOf(player.mediaplayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        playFor(60100);
        assertEquals(List.of("TrackPlayedChange(/sdcard/Music/two.mp3)"), unityMessages());
    }

    @Test
    public void shufflePlaysTheLaunchedTrackFirstThenEachOtherOnce() {
        player.SetShuffleMode(true);
        player.LaunchPlaylist(2);
        // Three moves after the launch visit the other three tracks. Four distinct messages mean
        // no track was repeated.
        for (int i = 0; i < 3; i++) player.NextMedia();
        List<String> messages = unityMessages();
        assertEquals("TrackPlayedChange(/sdcard/Music/three.mp3)", messages.get(0));
        assertEquals(4, messages.stream().distinct().count());
        // Every track has played once, so a further move without repeat stops.
        player.NextMedia();
        assertEquals(List.of("MusicPlayerStateChange(stop)"), unityMessages());
    }
}
