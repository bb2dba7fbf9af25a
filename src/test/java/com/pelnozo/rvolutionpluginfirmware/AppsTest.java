/*
 * Robolectric tests for Bridge's app-management and task-status calls, run against a bare Activity
 * and the shadow PackageInstaller. Long-running calls such as install, uninstall and download
 * return true once their task starts, and report progress through Bridge.getTaskStatus under a
 * task name. The tests wait for that status to change, then stand in for the system by answering
 * the installer's status receiver or broadcasting package removal, and finally check the status
 * and result. Device.use picks the model, which decides whether a package-installer session or a
 * system dialog intent is used.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Looper;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Apps: starting, checking, installing and uninstalling them, and the tasks' status.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * setUp writes a real file at this path so install has something to read; missing.apk is used
     * for the failing case.
     */
    private static final String APK = "/sdcard/Download/player-app.apk";
    private Activity activity;
    private ShadowPackageInstaller packageInstaller;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packageInstaller = shadowOf(activity.getPackageManager().getPackageInstaller());
        // Only the file's presence is relied on; no assertion looks at these four bytes.
        Files.write(new File(APK).toPath(), new byte[] { 'P', 'K', 3, 4 });
        // Default model for every test; tests that need the intent-based paths switch to another
        // model first.
        Device.use("R_volution PlayerOne 8K");
    }

    private void installApp(String packageName, String versionName) {
        // The launcher is named packageName + ".MainActivity" and carries versionName, which
        // getPackageVersion later returns.
        Device.installWithLauncher(activity, new ComponentName(packageName, packageName + ".MainActivity"), versionName);
    }

    /** Waits until the task's thread has handed its work to the system. */
    private static void waitForHandOver(String task) throws InterruptedException {
        // Polls for up to 10000 ms until the task leaves RUNNING. At that point its work has been
        // handed to the system, so an answer can be simulated or the final status read.
        Device.waitFor(task, () -> !Bridge.getTaskStatus(task).equals(ProcessStatus.RUNNING.name()), 10000);
    }

    @Test
    public void startCheckAndVersionOfAnApp() {
        installApp("com.example.player", "2.4.1");
        assertTrue(Bridge.isPackageInstalled(activity, "com.example.player"));
        assertEquals("2.4.1", Bridge.getPackageVersion(activity, "com.example.player"));
        assertTrue(Bridge.startApk(activity, "com.example.player"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.player", started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An unknown package gives false, a null version, and false from startApk rather than an
        // exception.
        assertFalse(Bridge.isPackageInstalled(activity, "com.example.absent"));
        assertNull(Bridge.getPackageVersion(activity, "com.example.absent"));
        assertFalse(Bridge.startApk(activity, "com.example.absent"));
    }

    @Test
    public void installWithAPackageInstallerSession() throws Exception {
        assertTrue(Bridge.install(activity, APK));
        waitForHandOver("install");
        // The first session is the one install created; its id is needed to deliver the
        // installer's answer.
        int session = activity.getPackageManager().getPackageInstaller().getAllSessions().get(0).getSessionId();
        Device.answerInstall(activity, session, PackageInstaller.STATUS_SUCCESS);
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("install"));
        assertTrue(Bridge.installResult());
        // Status and result follow the latest answer: a later failure for the same session turns
        // COMPLETED into FAILED.
        Device.answerInstall(activity, session, PackageInstaller.STATUS_FAILURE_INVALID);
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus("install"));
        assertFalse(Bridge.installResult());

        // install returns true even for a missing file, because it only reports that the task
        // started; the failure appears in the task status.
        assertTrue(Bridge.install(activity, "/sdcard/Download/missing.apk"));
        waitForHandOver("install");
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus("install"));
    }

    /**
     * Checks the intent started by the installer-dialog path: INSTALL_PACKAGE, a provider content
     * URI built from the APK path, the APK MIME type, and exactly the read-permission and new-task
     * flags.
     */
    private void assertInstallerStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.getAction());
        // The path /sdcard/Download/player-app.apk is appended unchanged after the provider
        // authority.
        assertEquals("content://com.pelnozo.rvolutionvideo.provider/sdcard/Download/player-app.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void installAndInstallSilentlyWithTheInstallerIntent() throws Exception {
        Device.use("Zappiti 4K HDR");
        assertTrue(Bridge.install(activity, APK));
        waitForHandOver("install");
        // On this model the task is COMPLETED once the dialog intent is started, without any
        // answer from the system.
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("install"));
        assertTrue(Bridge.installResult());
        assertInstallerStarted();

        // On this model the silent install also opens the installer dialog instead of installing
        // without one.
        assertTrue(Bridge.installSilently(activity, APK));
        waitForHandOver("installSilently");
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("installSilently"));
        assertTrue(Bridge.installSilentlyResult());
        assertInstallerStarted();
    }

    @Test
    public void uninstallWithThePackageInstallerAndItsReceivers() throws Exception {
        installApp("com.example.player", "1.0");
        assertTrue(Bridge.uninstall(activity, "com.example.player"));
        // Uninstall runs asynchronously, so wait until the shadow has recorded a status receiver
        // for this package before answering it.
        Device.waitFor("the uninstall", () -> packageInstaller.getLastUninstalledStatusReceiver("com.example.player") != null, 10000);
        Device.answer(activity, packageInstaller.getLastUninstalledStatusReceiver("com.example.player"), PackageInstaller.STATUS_SUCCESS);
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("uninstall"));
        assertTrue(Bridge.uninstallResult());

        installApp("com.example.other", "1.0");
        assertTrue(Bridge.uninstallSilently(activity, "com.example.other"));
        Device.waitFor("the silent uninstall", () -> packageInstaller.getLastUninstalledStatusReceiver("com.example.other") != null, 10000);
        // A FAILURE answer marks the task FAILED. A later SUCCESS to the same receiver still turns
        // it COMPLETED, so the last answer wins.
        Device.answer(activity, packageInstaller.getLastUninstalledStatusReceiver("com.example.other"), PackageInstaller.STATUS_FAILURE);
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus("uninstallSilently"));
        assertFalse(Bridge.uninstallSilentlyResult());
        Device.answer(activity, packageInstaller.getLastUninstalledStatusReceiver("com.example.other"), PackageInstaller.STATUS_SUCCESS);
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("uninstallSilently"));
        assertTrue(Bridge.uninstallSilentlyResult());
    }

    @Test
    public void uninstallWithTheUninstallIntent() throws Exception {
        Device.use("Zappiti 4K HDR");
        assertTrue(Bridge.uninstall(activity, "com.example.player"));
        Device.waitFor("the uninstall dialog", () -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, intent.getAction());
        assertEquals("package:com.example.player", intent.getDataString());
        // Done only once the system has removed that package, which the user may not confirm.
        assertNotEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("uninstall"));
        // Removing a different package must not complete the task; only the requested package name
        // counts.
        removed("com.example.other");
        assertNotEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("uninstall"));
        removed("com.example.player");
        assertEquals(ProcessStatus.COMPLETED.name(), Bridge.getTaskStatus("uninstall"));
        assertTrue(Bridge.uninstallResult());
    }

    /**
     * Broadcasts PACKAGE_REMOVED with a package: URI, then idles the main looper so the receiver
     * handles it before the next assertion.
     */
    private void removed(String packageName) {
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taskStatusForUnknownNamesAndStoppedTasks() throws Exception {
        // Null, blank and wrongly cased names all give FAILED, and a null name gives a percentage
        // of -1. "Download" fails while "download" is a real task below, so names are matched with
        // case.
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus(null));
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus(" "));
        assertEquals(ProcessStatus.FAILED.name(), Bridge.getTaskStatus("Download"));
        assertEquals(-1f, Bridge.getTaskPercentage(null), 0f);

        CountDownLatch release = new CountDownLatch(1);
        // A local server on a free port that sends the first of two declared bytes and then blocks
        // on the latch. This keeps the download RUNNING until the test releases it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write('a');
            exchange.getResponseBody().flush();
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write('b');
            exchange.close();
        });
        server.start();
        try {
            assertTrue(Bridge.download("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.bin"));
            // Gives the download thread time to connect and read the first byte before the status
            // is checked.
            Thread.sleep(300);
            assertEquals(ProcessStatus.RUNNING.name(), Bridge.getTaskStatus("download"));
            Bridge.stopTask("download");
            // A stopped task no longer holds the UI.
            assertEquals(ProcessStatus.NOT_STARTED.name(), Bridge.getTaskStatus("download"));
        } finally {
            // Released in finally so the blocked handler thread finishes and the server can stop
            // even when an assertion failed.
            release.countDown();
            server.stop(0);
        }
    }
}
