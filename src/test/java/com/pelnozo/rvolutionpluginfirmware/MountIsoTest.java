/*
 * Mounts and unmounts a small ISO image on each player family through Bridge.mountIso and
 * uMountIso. It checks the mount point each call returns and, on the Dune-based models, the
 * loop_mounts record that Device.read exposes. It also covers Realtek host resolution and the USB
 * volume list built from blkid output. Each test selects the model with Device.use before calling
 * Bridge, because Bridge answers by the current model.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ISO images mounted through each player's own tool or service.
 */
@RunWith(RobolectricTestRunner.class)
public class MountIsoTest {

    private static String makeIso() throws Exception {
        // Spaces and parentheses in the name make the path a quoting test. The path is made
        // absolute because it is compared with what loop_mounts records.
        File iso = new File("target/media/My disc (1).iso").getAbsoluteFile();
        iso.getParentFile().mkdirs();
        // Writes 2048 bytes, one ISO 9660 sector long, and overwrites any earlier copy.
        Files.write(iso.toPath(), new byte[2048]);
        return iso.getPath();
    }

    @Test
    public void duneShellAndAppMountWithTheirLoopScripts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String iso = makeIso();
        Device.use("R_volution PlayerMini");
        assertEquals("/tmp/disk/", Bridge.mountIso(activity, iso));
        // Each active mount is one line: mount point, a tab, then the image path.
        assertEquals("/tmp/disk/\t" + iso + "\n", Device.read("loop_mounts"));
        assertTrue(Bridge.uMountIso(activity));

        Device.use("R_volution PlayerOne 8K");
        // A stale record for another image at the same mount point must be replaced, not appended,
        // since the read below holds only the new line.
        Device.write("loop_mounts", "/tmp/disk/\t/sdcard/previous.iso\n");
        assertEquals("/tmp/disk/", Bridge.mountIso(activity, iso));
        assertEquals("/tmp/disk/\t" + iso + "\n", Device.read("loop_mounts"));
        assertTrue(Bridge.uMountIso(activity));
    }

    @Test
    public void realtekMountsThroughNfsManager() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.use("Zappiti 4K HDR");
        assertEquals("/tmp/disk/", Bridge.mountIso(activity, makeIso()));
        // An image that does not exist yields null instead of a mount point.
        assertNull(Bridge.mountIso(activity, "/sdcard/missing.iso"));
    }

    @Test
    public void zidooMountsThroughItsMountManager() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.use("Zidoo");
        assertEquals("/mnt/image/temp", Bridge.mountIso(activity, makeIso()));
        // The mount point must exist as a directory after mounting.
        assertTrue(new File("/mnt/image/temp").isDirectory());
        assertTrue(Bridge.uMountIso(activity));
        assertNull(Bridge.mountIso(activity, "/sdcard/missing.iso"));
    }

    @Test
    public void rtkIpAddressIsResolvedByRtksmb() throws Exception {
        Device.use("Zappiti 4K HDR");
        // A literal address comes back unchanged and localhost resolves to loopback. An unknown
        // host and a name containing a quote both yield null rather than throwing.
        assertEquals("192.168.1.20", Bridge.getRtkIpAddress("192.168.1.20"));
        assertEquals("127.0.0.1", Bridge.getRtkIpAddress("localhost"));
        assertNull(Bridge.getRtkIpAddress("no-such-host.invalid"));
        assertNull(Bridge.getRtkIpAddress("it's"));
    }

    @Test
    public void usbListNamesTheLabelledVolumesUnderTheRoot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Device.use("R_volution PlayerMini");
        // Creates the directories sda1, MOVIES_ab_12 and sdb1 under /storage.
        for (String volume : new String[] { "sda1", "MOVIES_ab_12", "sdb1" })
            new File("/storage", volume).mkdirs();
        // sda1 is labelled MUSIC, sdc1 is labelled MOVIES with UUID AB-12, and sdb1 has no label.
        Device.write("blkid", "/dev/block/sda1: LABEL=\"MUSIC\" UUID=\"CD-34\" TYPE=\"vfat\"\n"
                + "/dev/block/sdc1: LABEL=\"MOVIES\" UUID=\"AB-12\" TYPE=\"exfat\"\n"
                + "/dev/block/sdb1: UUID=\"EF-56\" TYPE=\"ntfs\"\n");
        String[] volumes = Bridge.getUsbList(activity);
        java.util.Arrays.sort(volumes);
        // Only labelled volumes are listed, each as directory|label. sdb1 is left out although its
        // directory exists, and the MOVIES volume appears under /storage/MOVIES_ab_12. Sorting
        // first makes the comparison independent of the order Bridge returns.
        assertEquals("[/storage/MOVIES_ab_12|MOVIES, /storage/sda1|MUSIC]", java.util.Arrays.toString(volumes));
    }
}
