/*
 * Checks the media information and thumbnail jobs against one short generated clip. A class-level
 * setup runs ffmpeg once to write the clip. Each test then picks a player model with Device.use,
 * starts a Bridge job and polls its status through Device.waitForTask before it reads the result.
 * mediaInfoOf deletes the previous result file first, so XML left by an earlier test cannot pass
 * for a new one. Every test reads the same clip, whose name holds a space.
 */
package com.pelnozo.rvolutionpluginfirmware;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Media information and thumbnails, with Debian's mediainfo and ffmpeg on a small video.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * The path is relative, so the clip lands under the working directory. The space in the name
     * means every command the jobs build must keep the path as a single argument.
     */
    private static final File VIDEO = new File("target/media/clip one.mp4");

    @BeforeClass
    public static void makeVideo() throws Exception {
        VIDEO.getParentFile().mkdirs();
        // lavfi testsrc gives a three-second 160x120 pattern at 10 frames per second, with a
        // keyframe every 10 frames. -y overwrites an earlier clip, and inheritIO sends ffmpeg's
        // errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10",
                "-g", "10", "-pix_fmt", "yuv420p", VIDEO.getPath()).inheritIO().start();
        // A non-zero exit fails the whole class here, before any test runs on a missing clip.
        assertEquals(0, ffmpeg.waitFor());
    }

    private static String mediaInfoOf(String path) throws Exception {
        File result = new File(Bridge.getMediaInfoResult());
        result.delete();
        Bridge.getMediaInfo(path);
        assertEquals(ProcessStatus.COMPLETED.name(), Device.waitForTask("getMediaInfo", 30000));
        // A job that completes without writing the file yields an empty string, so the contains
        // checks then fail and print that empty text as their message.
        return result.exists() ? new String(Files.readAllBytes(result.toPath())) : "";
    }

    @Test
    public void mediaInfoFromTheMediainfoCommand() throws Exception {
        Device.use("R_volution PlayerMini");
        assertEquals("/sdcard/Android/data/com.pelnozo.rvolution/files/mediaInfoResult.xml", Bridge.getMediaInfoResult());
        String xml = mediaInfoOf(VIDEO.getAbsolutePath());
        assertTrue(xml, xml.contains("<track type=\"Video\""));
        // 160 is the generated width, so the XML must describe this clip and not some other file.
        assertTrue(xml, xml.contains("160"));
    }

    @Test
    public void mediaInfoFromTheBindingAndItsErrors() throws Exception {
        Device.use("Zappiti 4K HDR");
        String xml = mediaInfoOf(VIDEO.getAbsolutePath());
        assertTrue(xml, xml.contains("<track type=\"Video\""));
        // The absence of the mediaarea namespace tells this model's output apart from the XML that
        // the mediainfo command writes on the other model.
        assertFalse(xml, xml.contains("xmlns=\"https://mediaarea.net/mediainfo"));

        // A missing file must end the job as FAILED rather than COMPLETED.
        Bridge.getMediaInfo("/sdcard/no such file.mkv");
        assertEquals(ProcessStatus.FAILED.name(), Device.waitForTask("getMediaInfo", 30000));
    }

    @Test
    public void thumbnailWithFfmpeg() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        File thumbnail = new File("target/media/it's a thumbnail.jpg");
        thumbnail.delete();
        // The thumbnail name holds an apostrophe, so the output path must survive any shell
        // quoting on the way to ffmpeg.
        Bridge.takeVideoThumbnail(VIDEO.getPath(), 1, "/usr/bin/ffmpeg", thumbnail.getPath());
        assertEquals(ProcessStatus.COMPLETED.name(), Device.waitForTask("takeVideoThumbnail", 30000));
        assertEquals(thumbnail.getPath(), Bridge.takeVideoThumbnailResult());
        assertTrue(thumbnail.length() > 0);

        // With an ffmpeg path that does not exist, the job fails and the result reads null rather
        // than the path from the successful run above.
        Bridge.takeVideoThumbnail(VIDEO.getPath(), 1, "/usr/bin/no-ffmpeg", thumbnail.getPath());
        assertEquals(ProcessStatus.FAILED.name(), Device.waitForTask("takeVideoThumbnail", 30000));
        assertNull(Bridge.takeVideoThumbnailResult());
    }
}
