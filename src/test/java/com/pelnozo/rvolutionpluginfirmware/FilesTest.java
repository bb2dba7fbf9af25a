/*
 * Tests for Bridge's file and device helpers: downloads from a local HTTP server, copy, move and
 * delete, free space and folders, storage volumes, the eth0 MAC address, and opening files or
 * images through intents. setUp starts a fresh loopback server, builds an activity and resets the
 * device to the default model before each test, and tearDown stops the server. Downloads run as
 * Bridge background tasks, so each one is awaited with Device.waitForTask before its result is
 * read. Some tests switch the model midway to check the path another player takes.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Files and devices: downloads, copies, space, volumes, the MAC address, opening files and images.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * A 300 KiB body, filled with 7 in setUp; every successful download must reproduce it byte for
     * byte.
     */
    private static final byte[] CONTENT = new byte[300 * 1024];
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Arrays.fill(CONTENT, (byte) 7);
        // Port 0 lets the system pick a free port, which url reads back. A backlog of 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/movie.mkv");
            // Only paths ending in /movie.mkv succeed, with a fixed length. Anything else gets a
            // 404 and a length of -1, which sends no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? CONTENT.length : -1);
            if (found) exchange.getResponseBody().write(CONTENT);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the model and the state files, so earlier tests leave nothing behind.
        Device.use("R_volution PlayerOne 8K");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    @Test
    public void downloadReplacesTheFileInTheDownloadFolder() throws Exception {
        File target = new File("/sdcard/Download/movie.mkv");
        // An old file at the target shows that the download overwrites it rather than picking a
        // new name.
        Files.write(target.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        assertTrue(Bridge.download(url("movie.mkv")));
        assertEquals(ProcessStatus.COMPLETED.name(), Device.waitForTask("download", 10000));
        assertEquals(target.getPath(), Bridge.downloadResult());
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));

        assertTrue(Bridge.download(url("missing.mkv")));
        assertEquals(ProcessStatus.FAILED.name(), Device.waitForTask("download", 10000));
        // A malformed URL is still accepted as a task start; the failure shows only in the task
        // status.
        assertTrue(Bridge.download("not a url"));
        assertEquals(ProcessStatus.FAILED.name(), Device.waitForTask("download", 10000));
    }

    @Test
    public void downloadWithProgressReachesAHundredPercent() throws Exception {
        File folder = new File("target/downloads");
        folder.mkdirs();
        assertTrue(Bridge.downloadWithProgress(url("movie.mkv"), folder.getPath()));
        assertEquals(ProcessStatus.COMPLETED.name(), Device.waitForTask("downloadWithProgress", 10000));
        // The third argument is the tolerance of the float comparison, so the percentage must be
        // exactly 100.
        assertEquals(100f, Bridge.getTaskPercentage("downloadWithProgress"), 0f);
        assertEquals(new File(folder, "movie.mkv").getPath(), Bridge.downloadWithProgressResult());
        // The plain download task, not run in this test, reads -1.
        assertEquals(-1f, Bridge.getTaskPercentage("download"), 0f);

        new File("/sdcard/Download/movie.mkv").delete();
        // An empty folder falls back to /sdcard/Download. The earlier copy there was deleted
        // first, so the check sees a new file.
        assertTrue(Bridge.downloadWithProgress(url("movie.mkv"), ""));
        assertEquals(ProcessStatus.COMPLETED.name(), Device.waitForTask("downloadWithProgress", 10000));
        assertArrayEquals(CONTENT, Files.readAllBytes(new File("/sdcard/Download/movie.mkv").toPath()));

        // An empty URL is refused at once, and no task is started.
        assertFalse(Bridge.downloadWithProgress("", folder.getPath()));
    }

    @Test
    public void copyMoveAndDelete() throws Exception {
        File folder = new File("target/files");
        folder.mkdirs();
        File source = new File(folder, "a.txt");
        Files.write(source.toPath(), "some text".getBytes(StandardCharsets.UTF_8));
        File copy = new File(folder, "b.txt");
        assertTrue(Bridge.copyFile(source.getPath(), copy.getPath()));
        assertEquals("some text", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));

        File moved = new File(folder, "c.txt");
        assertTrue(Bridge.moveFile(copy.getPath(), moved.getPath()));
        assertFalse(copy.exists());
        assertTrue(moved.exists());
        // A failed copy leaves the source in place.
        assertFalse(Bridge.moveFile(moved.getPath(), new File(folder, "no such folder/d.txt").getPath()));
        assertTrue(moved.exists());
        assertFalse(Bridge.copyFile(new File(folder, "missing.txt").getPath(), copy.getPath()));

        assertTrue(Bridge.deleteFile(moved.getPath()));
        assertFalse(moved.exists());
        assertFalse(Bridge.deleteFile(moved.getPath()));
        // Deleting a folder path returns false; this one still holds a.txt.
        assertFalse(Bridge.deleteFile(folder.getPath()));
    }

    @Test
    public void spaceTempFolderAndMediaInfoResult() throws Exception {
        // Registers 1000 blocks, 300 free and 250 available. The expected space is the available
        // count times Robolectric's 4096-byte block size, 1,024,000 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 250);
        assertEquals(250L * 4096, Bridge.getAvailableSpace());
        assertEquals("/sdcard/Android/data/com.pelnozo.rvolution/files/", Bridge.getTempFolder());
        assertEquals("/sdcard/Android/data/com.pelnozo.rvolution/files/mediaInfoResult.xml", Bridge.getMediaInfoResult());
        // With another model the temp folder is null.
        Device.use("Some TV box");
        assertNull(Bridge.getTempFolder());
    }

    @Test
    public void externalDevicesAndUsbListFromTheStorageManager() throws Exception {
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // Clears the volumes Robolectric lists by default, so only the two added here are seen.
        shadowOf(storageManager).resetStorageVolumeList();
        // The device's own storage, which the storage manager reports too, with no UUID.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(), "Internal shared storage",
                android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setFsUuid(null).setIsPrimary(true).setIsEmulated(true).build());
        Device.plugUsb(activity, "1234-ABCD", "USB drive");
        // The emulated primary volume has no UUID and is left out. The USB drive appears as
        // label|UUID.
        assertArrayEquals(new String[] { "USB drive|1234-ABCD" }, Bridge.getExternalDevices(activity));
        // getUsbList is checked under another model and formats its entries as path|label.
        Device.use("Zidoo");
        assertArrayEquals(new String[] { "/storage/1234-ABCD|USB drive" }, Bridge.getUsbList(activity));
    }

    @Test
    public void macAddressOfEth0() throws Exception {
        // Needs a network interface named eth0 on the machine running the test. The expected text
        // is its address as lowercase two-digit hex joined by colons; for example, a byte of 10
        // becomes 0a.
        byte[] address = NetworkInterface.getByName("eth0").getHardwareAddress();
        StringBuilder expected = new StringBuilder();
        for (byte b : address) expected.append(expected.length() == 0 ? "" : ":").append(String.format("%02x", b));
        assertEquals(expected.toString(), Bridge.getMacAddress());
    }

    private Intent nextStartedActivity() {
        // Takes the oldest activity start the shadow recorded, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openFileWithTheFileProviderOrAFileUri() throws Exception {
        File picture = new File("/sdcard/Download/holiday_photo.jpg");
        Files.write(picture.toPath(), new byte[] { 1 });
        assertTrue(Bridge.openFile(activity, picture.getPath()));
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // On the default model the path is served through the FileProvider authority, with the
        // MIME type taken from the .jpg extension.
        assertEquals("content://com.pelnozo.rvolutionvideo.provider/sdcard/Download/holiday_photo.jpg", intent.getDataString());
        assertEquals("image/jpeg", intent.getType());
        assertFalse(Bridge.openFile(activity, "/sdcard/Download/missing.jpg"));
        // A missing file or an empty path returns false.
        assertFalse(Bridge.openFile(activity, ""));

        Device.use("R_volution PlayerOne");
        assertTrue(Bridge.openFile(activity, picture.getPath()));
        intent = nextStartedActivity();
        assertEquals("file:///sdcard/Download/holiday_photo.jpg", intent.getDataString());
        assertEquals("image/jpeg", intent.getType());
        assertFalse(Bridge.openFile(activity, "/sdcard/Download/missing.jpg"));
        // The failed open above recorded no start, so the queue is empty.
        assertEquals(null, nextStartedActivity());
    }

    @Test
    public void showImageOpensTheViewer() throws Exception {
        File picture = new File("/sdcard/Download/cover.png");
        Files.write(picture.toPath(), new byte[] { 1 });
        Bridge.showImage(activity, picture.getPath());
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://com.pelnozo.rvolutionvideo.provider/sdcard/Download/cover.png", intent.getDataString());
        assertEquals("image/png", intent.getType());
        // The viewer is granted read access to the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Bridge.showImage(activity, "/sdcard/Download/missing.png");
        // A missing image starts no activity.
        assertNull(nextStartedActivity());
    }
}
