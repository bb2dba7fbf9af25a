/*
 * Exercises the SMB side of Bridge against a Samba server whose address, name, shares and
 * credentials come from environment variables. It covers share listing, subnet discovery, name
 * resolution, mounting and expected mount paths. The model chosen with Device.use decides which
 * library or tool Bridge tries first. Asynchronous jobs are polled through Device.waitForTask or
 * Device.waitFor, and their results are then read from the matching Bridge getter. Log lines under
 * CommonHelper.TAG reveal which library answered.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.os.Looper;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMB and the local network, against the Samba server of stubs/samba in the tests' namespace.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * None of these variables has a default, so when one is unset its field is null.
     */
    private static final String ADDRESS = System.getenv("SAMBA_ADDRESS");
    private static final String SERVER = System.getenv("SAMBA_SERVER");
    private static final String GUEST_SHARE = System.getenv("SAMBA_GUEST_SHARE");
    private static final String USER_SHARE = System.getenv("SAMBA_USER_SHARE");
    private static final String USER = System.getenv("SAMBA_USER");
    private static final String PASSWORD = System.getenv("SAMBA_PASSWORD");
    /**
     * The listing tests sort this array in place so it can be compared with a sorted result. Both
     * sort it the same way, so the order in which they run does not matter.
     */
    private static final String[] SHARES = { GUEST_SHARE, USER_SHARE };

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started before every test so the models that mount through the service find it running.
        Device.startSmbMountService(activity);
    }

    /** getSharedFolders takes the ip, the user name, the password and the workgroup. */
    private static String searchShares(String user, String password) throws InterruptedException {
        Bridge.getSharedFolders(ADDRESS, user, password, "WORKGROUP");
        // Blocks for up to 30 seconds and returns the name of the job's final status.
        return Device.waitForTask("getSharedFolders", 30000);
    }

    private static String[] sharesFor(String user, String password) throws InterruptedException {
        assertEquals(ProcessStatus.COMPLETED.name(), searchShares(user, password));
        String[] shares = Bridge.getSharedFoldersResult();
        // Sorted so the comparison does not depend on the order the job returns.
        Arrays.sort(shares);
        return shares;
    }

    private static boolean logged(String text) {
        // ShadowLog keeps the lines logged so far. A check that a text is absent therefore only
        // means something before the step that would log it, which is the order the tests below
        // follow.
        return ShadowLog.getLogsForTag(com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper.TAG).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void sharedFoldersWithJcifsThenSmbj() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        Arrays.sort(SHARES);
        assertArrayEquals(SHARES, sharesFor(USER, PASSWORD));
        assertArrayEquals(SHARES, sharesFor("", ""));
        // The listings above succeeded without the smbj fallback ever logging.
        assertFalse(logged("SmbJ"));
        // A user that the server only lets in as its guest: jcifs refuses that, smbj lists.
        assertArrayEquals(SHARES, sharesFor("visitor", "any"));
        assertTrue(logged("Dossier trouvé avec SmbJ"));
        // A wrong password fails the job, and the result is then an empty array rather than null
        // or the previous list.
        assertEquals(ProcessStatus.FAILED.name(), searchShares(USER, "wrong"));
        assertArrayEquals(new String[0], Bridge.getSharedFoldersResult());
    }

    @Test
    public void sharedFoldersWithRtksmbThenJcifs() throws Exception {
        Device.use("Zappiti 4K HDR");
        Arrays.sort(SHARES);
        assertArrayEquals(SHARES, sharesFor(USER, PASSWORD));
        assertArrayEquals(SHARES, sharesFor("", ""));
        // rtksmb served both listings, so the jcifs fallback never logged.
        assertFalse(logged("Jcifs"));
        assertEquals(ProcessStatus.FAILED.name(), searchShares(USER, "wrong"));
        assertArrayEquals(new String[0], Bridge.getSharedFoldersResult());
    }

    @Test
    public void subnetServersFindsTheSambaHostOnly() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        // The true return only says the sweep was launched. The result is read after the task
        // reports COMPLETED, which may take up to 90 seconds.
        assertTrue(Bridge.getSubnetServers());
        Device.waitFor("the sweep", () -> Bridge.getTaskStatus("getSubnetServers").equals(ProcessStatus.COMPLETED.name()), 90000);
        // Exactly one entry, address|name, so no other host on the test network may answer the
        // sweep.
        assertArrayEquals(new String[] { ADDRESS + "|" + SERVER }, Bridge.getSubnetServersResult());
    }

    @Test
    public void ipAddressOfAnIpOrANetbiosName() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        // A literal IP comes back unchanged. The NetBIOS name and its lowercase .local form both
        // resolve to the server, and an unknown name gives null.
        assertEquals("192.168.7.7", Bridge.getIpAddress("192.168.7.7"));
        assertEquals(ADDRESS, Bridge.getIpAddress(SERVER));
        assertEquals(ADDRESS, Bridge.getIpAddress(SERVER.toLowerCase() + ".local"));
        assertNull(Bridge.getIpAddress("NOSUCHSERVER"));
    }

    /** mount takes the share, the mount path, the domain, the user name and the password. */
    private boolean mount(String share, String user, String password) {
        boolean launched = Bridge.mount(activity, "//" + ADDRESS + "/" + share, "/tmp/smb/" + share, "WORKGROUP", user, password);
        // The mount answer arrives through the main looper, so idling it stores that answer before
        // the caller reads getMountResult.
        shadowOf(Looper.getMainLooper()).idle();
        return launched;
    }

    @Test
    public void mountThroughTheSmbMountService() throws Exception {
        Device.use("Zappiti 4K HDR");
        assertTrue(mount(GUEST_SHARE, "guest", ""));
        // On success, the result is the mount path.
        assertEquals("/tmp/smb/" + GUEST_SHARE, Bridge.getMountResult());
        // Mounted already: the service answers "Device".
        assertTrue(mount(GUEST_SHARE, "guest", ""));
        assertEquals("/tmp/smb/" + GUEST_SHARE, Bridge.getMountResult());
        // Unmounting returns true and leaves getMountResult at the mount path.
        assertTrue(Bridge.umount(activity, "/tmp/smb/" + GUEST_SHARE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/tmp/smb/" + GUEST_SHARE, Bridge.getMountResult());

        assertTrue(mount(USER_SHARE, USER, "wrong"));
        // On a refused login, the result carries the error text instead of a path, while mount
        // still returned true.
        assertEquals("Error: NT_STATUS_LOGON_FAILURE", Bridge.getMountResult());
    }

    @Test
    public void mountThroughTheServiceFallsBackOnTheMountCommand() throws Exception {
        Device.use("Zappiti Neo");
        assertTrue(mount(USER_SHARE, USER, PASSWORD));
        // On this model a refused login makes mount itself return false, unlike the service answer
        // above.
        assertFalse(mount(USER_SHARE, USER, "wrong"));
    }

    @Test
    public void mountWithTheMountCommandAndSmbTool() throws Exception {
        Device.use("R_volution PlayerMini");
        assertTrue(mount(USER_SHARE, USER, PASSWORD));
        assertFalse(mount(USER_SHARE, USER, "wrong"));
        // The mount point directory is still there after the failed second attempt.
        assertTrue(new File("/tmp/smb/" + USER_SHARE).isDirectory());
        assertTrue(Bridge.umount(activity, "/tmp/smb/" + USER_SHARE));

        Device.use("R_volution PlayerOne 8K");
        assertTrue(mount(GUEST_SHARE, "guest", ""));
        assertTrue(mount(USER_SHARE, USER, PASSWORD));
        assertFalse(mount(USER_SHARE, USER, "wrong"));
        // An empty user on the user share is refused, just like a wrong password.
        assertFalse(mount(USER_SHARE, "", ""));
    }

    @Test
    public void mountThroughTheZidooApi() throws Exception {
        Device.use("Zidoo");
        assertTrue(mount(GUEST_SHARE, "", ""));
        // The mount path joins the address and the share with #.
        assertEquals("/data/system/smb/" + ADDRESS + "#" + GUEST_SHARE, Bridge.getMountResult());
        // The whole smb URL, including its user and password query, is encoded as the value of one
        // url parameter.
        assertEquals("/ZidooFileControl/v2/getFiles?url=smb%3A%2F%2F" + ADDRESS + "%2F" + GUEST_SHARE + "%3Fuser%3Dguest%26password%3D\n",
                Device.read("zidoo_requests"));
        // The user name and password are values of the share's own query.
        assertTrue(mount(GUEST_SHARE, "guest", "a&b=c"));
        // Traced: a&b=c is first encoded to a%26b%3Dc inside the share's query. The whole URL is
        // then encoded again, which turns each % into %25 and gives a%2526b%253Dc.
        assertTrue(Device.read("zidoo_requests").endsWith("%3Fuser%3Dguest%26password%3Da%2526b%253Dc\n"));
        // Giving a server name instead of an address makes this mount return false.
        assertFalse(Bridge.mount(activity, "//" + SERVER + "/" + GUEST_SHARE, "/tmp/smb/x", "WORKGROUP", "", ""));
    }

    @Test
    public void expectedMountPaths() throws Exception {
        Device.use("R_volution PlayerOne 8K");
        // Here the path is /tmp plus the given name. On Zidoo the name is ignored and the path is
        // /mnt/smb/ with address#share, which differs from the /data/system/smb path that mount
        // reports.
        assertEquals("/tmp/films", Bridge.getExpectedMountPath(ADDRESS, GUEST_SHARE, "films"));
        Device.use("Zidoo");
        assertEquals("/mnt/smb/" + ADDRESS + "#" + GUEST_SHARE, Bridge.getExpectedMountPath(ADDRESS, GUEST_SHARE, "films"));
    }
}
