/*
 * Checks how Bridge starts videos, playlists and Blu-ray menus on each model, and how it stores
 * and reads bookmarks. Most checks read the Intent that Robolectric recorded for the Activity.
 * nextStartedActivity removes that Intent from the queue, so each launch is read once. Zidoo is
 * checked instead through the API requests logged by Device. setUp writes a one-byte file at VIDEO
 * and clears Bridge's playing flag, because a set flag stops the Dune models from starting another
 * player.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing videos, playlists and Blu-ray menus in each player's own player, and the bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * The file lives under /sdcard, so on Zappiti it is handed to the player through the file
     * provider.
     */
    private static final String VIDEO = "/sdcard/Download/film.mkv";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Rewritten before each test; one byte is enough for the file to exist.
        Files.write(new File(VIDEO).toPath(), new byte[] { 1 });
        Bridge.setIsPlaying(false);
    }

    private Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void galleryMoviePlayerWithTheFileProviderOrTheParsedPath() throws Exception {
        Device.use("Zappiti 4K HDR");
        // With the last argument true, repeat stays false in the Intent on this model.
        assertTrue(Bridge.playVideoWithTimers(activity, VIDEO, 0, 0, true));
        Intent intent = nextStartedActivity();
        assertEquals("com.android.gallery3d/.app.MovieActivity", intent.getComponent().flattenToShortString());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file path becomes a provider content URI, and the read grant flag lets the gallery
        // open it.
        assertEquals("content://com.pelnozo.rvolutionvideo.provider/sdcard/Download/film.mkv", intent.getDataString());
        assertEquals("local", intent.getStringExtra("SourceFrom"));
        assertTrue(intent.getBooleanExtra("MEDIA_BROWSER_USE_RT_MEDIA_PLAYER", false));
        assertFalse(intent.getBooleanExtra("repeat", true));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A file under /data/private is refused, and the call returns false.
        assertFalse(Bridge.playVideoWithTimers(activity, "/data/private/film.mkv", 0, 0, true));

        Device.use("R_volution PlayerOne");
        // On this model a remote URL passes through unchanged as the Intent data.
        assertTrue(Bridge.playVideoWithTimers(activity, "smb://nas/films/film.mkv", 0, 0, true));
        intent = nextStartedActivity();
        assertEquals("com.android.gallery3d/.app.MovieActivity", intent.getComponent().flattenToShortString());
        assertEquals("smb://nas/films/film.mkv", intent.getDataString());
        assertEquals("local", intent.getStringExtra("SourceFrom"));
        assertFalse(intent.getBooleanExtra("repeat", true));
    }

    @Test
    public void duneShellUnmountsTheIsoStartsThePlayerOnceAndWaitsForTheTimer() throws Exception {
        Device.use("R_volution PlayerMini");
        new File("/tmp/disk").mkdirs();
        // A process whose working directory is /tmp/disk keeps the ISO mount busy. Playing must
        // kill it, and the wait fails the test if it is still alive after five seconds.
        Process holder = new ProcessBuilder("sleep", "60").directory(new File("/tmp/disk")).start();
        assertTrue(Bridge.playVideoWithTimers(activity, VIDEO, 0, 0, false));
        assertTrue("the process using the ISO is killed", holder.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        Intent intent = nextStartedActivity();
        assertEquals("com.dunehd.shell/.PlayerProxyActivity", intent.getComponent().flattenToShortString());
        assertEquals(VIDEO, intent.getDataString());
        // With the last argument false, save_watch_history is 0.
        assertEquals("bd_action:bd_lite,save_watch_history:0,skip_resume_position:1", intent.getStringExtra("com.dunehd.playback.dune_params"));

        // The playing flag from the first call is still set, so this call returns true but starts
        // no second player.
        assertTrue(Bridge.playVideoWithTimers(activity, VIDEO, 0, 0, false));
        assertNull(nextStartedActivity());
        Bridge.setIsPlaying(false);
        assertTrue(Bridge.playVideoWithTimers(activity, VIDEO, 0, 0, true));
        // Once the flag is cleared, passing true gives save_watch_history:1.
        assertEquals("bd_action:bd_lite,save_watch_history:1,skip_resume_position:1", nextStartedActivity().getStringExtra("com.dunehd.playback.dune_params"));
    }

    @Test
    public void duneAppStartsItsPlayerWithTheTimer() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        // A position of 0 is in place before playing starts.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 0\n");
        assertTrue(Bridge.playVideoWithTimers(activity, VIDEO, 120, 0, true));
        Intent intent = nextStartedActivity();
        assertEquals("com.dunehd.app/com.dunehd.shell.PlayerProxyActivity", intent.getComponent().flattenToShortString());
        assertEquals(VIDEO, intent.getDataString());
        // The flag is set as soon as the player is launched.
        assertTrue(Bridge.IsPlaying);
        // The player loads the video (position 0), then plays it.
        Thread.sleep(500);
        // A position above zero marks playback as started. The timer then writes the requested 120
        // into the same state file, which is awaited for up to five seconds.
        Device.write(Device.EXT_COMMAND_STATE, "playback_position = 1\n");
        Device.waitFor("the seek to the start", () -> Device.read(Device.EXT_COMMAND_STATE).equals("playback_position = 120\n"), 5000);
    }

    @Test
    public void aDunePlayerThatDoesNotStartLeavesTheNextPlayFree() throws Exception {
        // The players' own apps are not installed: starting them fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String model : new String[] { "R_volution PlayerMini", "R_volution PlayerOne 8K" }) {
            Device.use(model);
            // With checkActivities on, starting an activity that nothing resolves fails, so
            // playVideoWithTimers returns false for both Dune models.
            assertFalse(Bridge.playVideoWithTimers(activity, VIDEO, 0, 0, true));
            // A failed launch must leave IsPlaying false, otherwise the next play would start no
            // player.
            assertFalse(Bridge.IsPlaying);
        }
    }

    @Test
    public void zidooOpensTheEncodedPathThroughItsApi() throws Exception {
        Device.use("Zidoo");
        assertTrue(Bridge.playVideoWithTimers(activity, "/mnt/media_rw/My Films/a&b.mkv", 0, 0, true));
        // Spaces become + and & becomes %26 in the path parameter, while slashes stay as they are;
        // videoplaymode is 0.
        assertEquals("/ZidooFileControl/openFile?path=/mnt/media_rw/My+Films/a%26b.mkv&videoplaymode=0\n", Device.read("zidoo_requests"));
    }

    @Test
    public void playlistWithThePlaylistFilesInTheIntent() throws Exception {
        Device.use("Zappiti Neo");
        File playlist = new File("/sdcard/Download/playlist.txt");
        Files.write(playlist.toPath(), new byte[] { 1 });
        // Removes read permission for everyone, so the check below proves that videoPlaylist
        // grants access again.
        playlist.setReadable(false, false);
        // Index 3, repeat true and the source "usb" are copied into the Intent extras.
        assertTrue(Bridge.videoPlaylist(activity, VIDEO, playlist.getPath(), "/sdcard/Download/titles.txt", 3, true, "usb"));
        // After the call, the playlist file must be readable and executable.
        assertTrue("the playlist is opened to the player", playlist.canRead() && new File(playlist.getPath()).canExecute());
        Intent intent = nextStartedActivity();
        assertEquals("content://com.pelnozo.rvolutionvideo.provider/sdcard/Download/film.mkv", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(playlist.getPath(), intent.getStringExtra("PlayListAddress"));
        assertEquals("/sdcard/Download/titles.txt", intent.getStringExtra("PlayListTitleAddress"));
        assertEquals(3, intent.getIntExtra("index-hint", -1));
        assertTrue(intent.getBooleanExtra("repeat", false));
        assertEquals("usb", intent.getStringExtra("SourceFrom"));

        Device.use("R_volution PlayerOne");
        // For a remote source, the URL stays as the data, with index 0 and repeat false.
        assertTrue(Bridge.videoPlaylist(activity, "smb://nas/films/film.mkv", playlist.getPath(), "/sdcard/Download/titles.txt", 0, false, "smb"));
        intent = nextStartedActivity();
        assertEquals("smb://nas/films/film.mkv", intent.getDataString());
        assertEquals(0, intent.getIntExtra("index-hint", -1));
        assertFalse(intent.getBooleanExtra("repeat", true));
    }

    @Test
    public void blurayMenuOnTheDunePlayers() throws Exception {
        Device.use("R_volution PlayerMini");
        assertTrue(Bridge.launchBlurayMenu(activity, "/sdcard/Movies/DISC", true));
        Intent intent = nextStartedActivity();
        assertEquals("com.dunehd.shell/.PlayerProxyActivity", intent.getComponent().flattenToShortString());
        assertEquals("/sdcard/Movies/DISC", intent.getDataString());
        // The menu uses bd_action:bd_menu instead of bd_lite, and the boolean again maps to
        // save_watch_history.
        assertEquals("bd_action:bd_menu,save_watch_history:1,skip_resume_position:1", intent.getStringExtra("com.dunehd.playback.dune_params"));

        Device.use("R_volution PlayerOne 8K");
        assertTrue(Bridge.launchBlurayMenu(activity, "/sdcard/Movies/DISC", false));
        intent = nextStartedActivity();
        assertEquals("com.dunehd.app/com.dunehd.shell.PlayerProxyActivity", intent.getComponent().flattenToShortString());
        assertEquals("bd_action:bd_menu,save_watch_history:0,skip_resume_position:1", intent.getStringExtra("com.dunehd.playback.dune_params"));

        Device.use("Zappiti 4K HDR");
        // Zappiti has no menu launch: the call returns false and nothing is started.
        assertFalse(Bridge.launchBlurayMenu(activity, "/sdcard/Movies/DISC", true));
        assertNull(nextStartedActivity());
    }

    @Test
    public void galleryBookmarksAreKeptPerUri() throws Exception {
        Device.use("Zappiti 4K HDR");
        // A path with no stored bookmark gives 0|0.
        assertEquals("0|0", Bridge.getBookmark(activity, "/sdcard/Movies/a.mkv"));
        Bridge.setBookmark(activity, "/sdcard/Movies/a.mkv", 5400, 1200);
        Bridge.setBookmark(activity, "/sdcard/Movies/b.mkv", 3600, 60);
        // The two numbers come back in reverse order: 5400 then 1200 reads as 1200|5400. Each path
        // keeps its own pair.
        assertEquals("1200|5400", Bridge.getBookmark(activity, "/sdcard/Movies/a.mkv"));
        assertEquals("60|3600", Bridge.getBookmark(activity, "/sdcard/Movies/b.mkv"));
    }
}
