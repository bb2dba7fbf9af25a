/*
 * Tests for HashHelper's file hash and CommonHelper's lock file. A hash is started with
 * ComputeStart, polled with IsHashCompleted and read with ComputeHash as 16 hex digits. The tests
 * rebuild each expected value from the file bytes: little-endian 64-bit sums over the first and
 * last 64 KiB for ordinary files, and 1 KiB samples over a halving tree for disc images. The lock
 * is taken through CommonHelper and checked from a separate python3 process, because lockf locks
 * belong to a process. tearDown clears musicIsRunning and releases the lock for the host, so each
 * test starts unlocked.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.os.Environment;

import com.pelnozo.rvolutionpluginfirmware.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The file hash (HashHelper) and the lock file (CommonHelper), as the host calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class HashAndLockTest {

    @After
    public void tearDown() {
        CommonHelper.musicIsRunning = false;
        CommonHelper.tryReleaseLockFile(true);
    }

    private static String hashOf(String path) throws InterruptedException {
        HashHelper.ComputeStart(path);
        // ComputeStart works in the background, so completion is polled every 50 ms for up to 10 s
        // before ComputeHash is read.
        Device.waitFor("the hash", HashHelper::IsHashCompleted, 10000);
        return HashHelper.ComputeHash();
    }

    private static long sumOfLongs(byte[] data, int from, int length) {
        // Reads length bytes from offset from as little-endian longs. A remainder shorter than 8
        // bytes is dropped, and the sum wraps on overflow.
        ByteBuffer buffer = ByteBuffer.wrap(data, from, length).order(ByteOrder.LITTLE_ENDIAN);
        long sum = 0;
        while (buffer.remaining() >= 8) sum += buffer.getLong();
        return sum;
    }

    private static File write(String name, byte[] data) throws Exception {
        File file = new File("target/hash", name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void hashIsTheSizePlusTheSumsOfTheFirstAndLast64KiB() throws Exception {
        byte[] data = new byte[300 * 1024 + 5];
        new Random(42).nextBytes(data);
        File video = write("film.mkv", data);
        // 307205 bytes: the head starts at 0 and the tail at 241669, each 64 KiB or 8192 longs,
        // plus the length. %016x prints the wrapped sum as two's-complement hex.
        long expected = data.length + sumOfLongs(data, 0, 65536) + sumOfLongs(data, data.length - 65536, 65536);
        assertEquals(String.format("%016x", expected), hashOf(video.getPath()));

        // Between 64 and 128 KiB, head and tail overlap.
        byte[] medium = new byte[100000];
        new Random(3).nextBytes(medium);
        File episode = write("episode.avi", medium);
        // 100000 bytes: the tail starts at 34464, so bytes 34464 to 65535 are summed twice.
        expected = medium.length + sumOfLongs(medium, 0, 65536) + sumOfLongs(medium, medium.length - 65536, 65536);
        assertEquals(String.format("%016x", expected), hashOf(episode.getPath()));

        // A small file is its own head and tail.
        byte[] small = new byte[1000];
        new Random(7).nextBytes(small);
        File clip = write("clip.mp4", small);
        // Under 64 KiB the whole file is both head and tail, so its 125 longs count twice.
        assertEquals(String.format("%016x", small.length + 2 * sumOfLongs(small, 0, small.length)), hashOf(clip.getPath()));

        // An unreadable file gives a hash of nothing read.
        assertEquals("0000000000000000", hashOf("/sdcard/no such file.mkv"));
    }

    /** Offsets of the 1 KiB samples that an image's hash takes, six levels deep. */
    private static void addSamples(long start, long end, int depth, boolean first, java.util.List<Long> offsets) {
        // Depth 0 takes the first and last KiB of the range. Each deeper call takes one KiB, the
        // end of a left half or the start of a right half, down to depth 6.
        if (depth > 6) return;
        if (depth == 0) {
            offsets.add(start);
            offsets.add(end - 1024);
        } else {
            offsets.add(first ? end - 1024 : start);
        }
        // Both halves recurse, so depths 1 to 6 add 2+4+…+64 = 126 offsets, or 128 with the two
        // from depth 0.
        addSamples(0, end / 2, depth + 1, true, offsets);
        addSamples(end / 2, end, depth + 1, false, offsets);
    }

    @Test
    public void isoImagesHashSamplesSpreadOverTheFile() throws Exception {
        // Each 1 KiB block holds its own index as little-endian longs.
        int blocks = 4096;
        ByteBuffer image = ByteBuffer.allocate(blocks * 1024).order(ByteOrder.LITTLE_ENDIAN);
        for (long block = 0; block < blocks; block++)
            for (int i = 0; i < 128; i++) image.putLong(block);
        // The upper-case extension must still select the sampled hash, as the value asserted below
        // requires.
        File iso = write("disc.ISO", image.array());
        java.util.List<Long> offsets = new java.util.ArrayList<>();
        addSamples(0, iso.length(), 0, true, offsets);
        assertEquals(128, offsets.size());
        long expected = iso.length();
        // A sample at offset o lies in block o/1024 and holds 128 longs of that index. The last
        // KiB, at offset 4193280, adds 128 × 4095 = 524160.
        for (long offset : offsets) expected += 128 * (offset / 1024);
        assertEquals(String.format("%016x", expected), hashOf(iso.getPath()));
    }

    private static boolean lockedForOthers(File file) throws Exception {
        // Another process tries a non-blocking exclusive lockf on the file and exits with 1 when
        // the lock is refused, 0 otherwise. python3 must be on the PATH.
        Process other = new ProcessBuilder("python3", "-c",
                "import fcntl, sys\nf = open(sys.argv[1], 'r+')\ntry:\n    fcntl.lockf(f, fcntl.LOCK_EX | fcntl.LOCK_NB)\nexcept OSError:\n    sys.exit(1)",
                file.getPath()).start();
        return other.waitFor() == 1;
    }

    @Test
    public void lockFileIsHeldWhileTheHostOrTheMusicNeedsIt() throws Exception {
        File lock = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pelnozo.rvolution/LockFile");
        lock.getParentFile().mkdirs();
        // true takes the lock for the host and false takes it for music; that choice decides which
        // release lets it go below.
        assertTrue(CommonHelper.getLockFile(true));
        assertTrue(lockedForOthers(lock));
        // Held for the host: only the host's own release lets it go.
        CommonHelper.tryReleaseLockFile(false);
        assertTrue(lockedForOthers(lock));
        CommonHelper.tryReleaseLockFile(true);
        assertFalse(lockedForOthers(lock));

        assertTrue(CommonHelper.getLockFile(false));
        // While music runs, a non-host release keeps the lock. Once music stops, the same call
        // lets it go.
        CommonHelper.musicIsRunning = true;
        CommonHelper.tryReleaseLockFile(false);
        assertTrue(lockedForOthers(lock));
        CommonHelper.musicIsRunning = false;
        CommonHelper.tryReleaseLockFile(false);
        assertFalse(lockedForOthers(lock));
    }
}
