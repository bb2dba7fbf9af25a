/*
 * Shared helpers for the tests: they reset and fill the files under STATE that the device stubs
 * read and write, append logcat-style lines, poll for conditions and Bridge task statuses, and
 * drive Robolectric's package manager, storage manager and package installer. Each test calls use
 * first, which sets the model and empties the state. The other helpers then write inputs and read
 * outputs as plain text files. Waits poll in real time because background threads work on these
 * files, while install answers idle the main looper so that receivers run before the call returns.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.shadow.api.Shadow;
import com.realtek.server.SmbMountService;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The state that the players' stand-ins (stubs/device) read and write, for the tests.
 */
public class Device {

    /**
     * Folder shared with the stubs. The DEVICE_STATE environment variable moves it, and otherwise
     * it is /tmp/device. Named state files such as logcat, props and keyevents live in it.
     */
    public static final File STATE = new File(System.getenv().getOrDefault("DEVICE_STATE", "/tmp/device"));
    /**
     * Kept outside STATE, so use cannot delete it along with the rest. Its parent folder must
     * already exist, or the write in use throws.
     */
    public static final File EXT_COMMAND_STATE = new File("/tmp/run/ext_command.state");

    /** Makes the device the given player, with none of the stand-ins' state left. */
    public static void use(String model) throws IOException {
        // The model is set before anything else, so code that branches on the model sees the new
        // player from here on.
        ShadowBuild.setModel(model);
        // listFiles gives null when STATE is missing or is not a folder, and then nothing is
        // deleted. Only top-level entries are removed, and delete results are ignored.
        File[] files = STATE.listFiles();
        if (files != null)
            for (File file : files) file.delete();
        // Truncated rather than deleted, so the next test finds this file present and empty.
        write(EXT_COMMAND_STATE, "");
    }

    public static void write(String name, String content) throws IOException {
        write(new File(STATE, name), content);
    }

    /**
     * Files.write with no options creates or truncates, so the content replaces whatever was
     * there. A missing parent folder throws IOException.
     */
    public static void write(File file, String content) throws IOException {
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static void append(String name, String content) throws IOException {
        // CREATE and APPEND: the first call makes the file and later calls add to its end, which
        // is how log lines accumulate.
        Files.write(new File(STATE, name).toPath(), content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** What a stand-in wrote, "" when it wrote nothing. */
    public static String read(String name) {
        return read(new File(STATE, name));
    }

    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure, a missing file included, gives "", so an empty file and an absent
            // one look the same to callers.
            return "";
        }
    }

    /** Appends a line to the player's log, as logcat prints it, written some milliseconds ago. */
    public static void log(long ageInMilliseconds, char priority, String tag, String message) throws IOException {
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() - ageInMilliseconds));
        // After the time come two spaces, fixed process and thread ids of 1234, the priority
        // letter, the tag and the message, with one line per call.
        append("logcat", time + "  1234  1234 " + priority + " " + tag + ": " + message + "\n");
    }

    /**
     * Polls the condition every 50 ms in real time until it holds. A condition that already holds
     * returns at once, with no sleep.
     */
    public static void waitFor(String what, BooleanSupplier condition, long timeoutInMilliseconds) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutInMilliseconds;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after a failed poll, so the wait can run up to one
            // sleep past the timeout. The AssertionError fails the test and names what was
            // awaited.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** Waits for a background task of Bridge to end, and gives its status. */
    public static String waitForTask(String task, long timeoutInMilliseconds) throws InterruptedException {
        // The status is NOT_STARTED until the task's thread runs, then RUNNING.
        waitFor(task, () -> Bridge.getTaskStatus(task).matches("COMPLETED|FAILED"), timeoutInMilliseconds);
        // Read once more after the wait, so the caller gets the final status name, COMPLETED or
        // FAILED, as a string.
        return Bridge.getTaskStatus(task);
    }

    /**
     * Installs an app with its launch activity in Robolectric's package manager (the app under
     * test is installed already).
     */
    public static void installWithLauncher(Context context, ComponentName launcher, String versionName) {
        ShadowPackageManager packageManager = org.robolectric.Shadows.shadowOf(context.getPackageManager());
        // The test's own package is already installed, so it is skipped. Any other package gets a
        // minimal PackageInfo carrying the given version name.
        if (!launcher.getPackageName().equals(context.getPackageName())) {
            PackageInfo info = new PackageInfo();
            info.packageName = launcher.getPackageName();
            info.versionName = versionName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            packageManager.installPackage(info);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity must be registered before a filter can be attached to it. Together they let
        // a MAIN/LAUNCHER intent for that package resolve to launcher.
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    /** Plugs a USB drive: a removable, mounted volume at /storage/UUID, as the device's storage reports it. */
    public static void plugUsb(Context context, String uuid, String label) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // The volume gets the id "public:" plus the UUID, the path /storage/UUID, the given label,
        // the current user and MEDIA_MOUNTED. The fs UUID is set so that readers of the volume's
        // UUID get it back. Volumes added by earlier calls stay listed.
        org.robolectric.Shadows.shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("public:" + uuid, new File("/storage/" + uuid), label,
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setFsUuid(uuid).setIsPrimary(false).setIsRemovable(true).build());
    }

    /** The Realtek player's SMB mount service, listening as on the player. */
    public static void startSmbMountService(Context context) {
        IntentFilter smbCommands = new IntentFilter("android.intent.action.SMB_MOUNT");
        smbCommands.addAction("android.intent.action.SMB_UMOUNT");
        // Registered on the application context, so broadcasts carrying either SMB action reach
        // the service's receiver for the rest of the test.
        context.getApplicationContext().registerReceiver(new SmbMountService(), smbCommands);
    }

    /**
     * Answers a committed install session with the given status, as the system's installer does
     * (Robolectric's own answer at commit carries no status).
     */
    public static void answerInstall(Context context, int sessionId, int status) throws Exception {
        // Reads Robolectric's private fields by name: here the installer shadow's sessions map,
        // and on the next line the session shadow's statusReceiver, which was handed over at
        // commit.
        Map<Integer, PackageInstaller.Session> sessions = ReflectionHelpers.getField(Shadow.extract(context.getPackageManager().getPackageInstaller()), "sessions");
        IntentSender receiver = ReflectionHelpers.getField(Shadow.extract(sessions.get(sessionId)), "statusReceiver");
        answer(context, receiver, status);
    }

    /** Sends an install or uninstall status to the receiver that the library handed over. */
    public static void answer(Context context, IntentSender receiver, int status) throws Exception {
        // The intent carries only EXTRA_STATUS. The code, the extras bundle and the callbacks are
        // left empty.
        receiver.sendIntent(context, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status), null, null);
        // Idling the main looper delivers the status to its receiver before this returns, so the
        // test can assert right after the call.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
