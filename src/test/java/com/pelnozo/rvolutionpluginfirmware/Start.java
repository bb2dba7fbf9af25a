/*
 * Runs a scripted session against the library inside one Robolectric test. main hands the
 * command-line words to the test through a system property, and the test then sets the model,
 * builds an activity, registers the storage and the installed packages, and runs each call in
 * order. After every call it drains the main looper, answers pending package-installer sessions
 * and uninstalls, and prints the activities started, the alarms scheduled and the broadcasts sent.
 * The instance fields keep state across calls, so each broadcast is printed once and each status
 * receiver is answered once.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelnozo.rvolutionpluginfirmware.Business.StartWebView.StartWebViewWithIntent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host: does the part of the Unity app that loads the library, under Robolectric.
 * Usage: ./start MODEL "method arg ..." ... where method is a Bridge method or Class.method for
 * MediaPlayerHelper (on Instance()), HashHelper and CommonHelper, and "sleep N" lets N seconds
 * pass. Arguments are separated by spaces, the last one taking the rest of the text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Each argument is one call that may hold spaces, so the arguments are joined with newlines,
     * which run splits on again; an argument that itself contains a newline comes back as two
     * calls.
     */
    public static void main(String[] args) {
        // The sandbox loads its own copy of this class, so the arguments go through a property.
        System.setProperty("start.args", String.join("\n", args));
        // runClasses runs the single run test; every failure's stack trace is printed, and the
        // exit status is 0 only when the test passed.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Set at the start of run and used by every helper below, so none of them may be called before
     * run has begun.
     */
    private Application application;
    /**
     * Index into the shadow's broadcast list, which keeps every broadcast ever sent; entries below
     * this index have already been printed.
     */
    private int broadcastsShown;
    /**
     * Compared by identity, not equals, so a receiver still present in the shadow's maps on later
     * rounds is recognised and answered only once.
     */
    private final Set<IntentSender> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void run() throws Exception {
        // run must be started through main, because the property is unset otherwise and this line
        // then throws a NullPointerException; element 0 is the model and the rest are calls.
        List<String> args = Arrays.asList(System.getProperty("start.args").split("\n"));
        ShadowBuild.setModel(args.get(0));
        // setup takes the activity through its start-up lifecycle; the same activity is later
        // passed wherever a called method takes a Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        application = RuntimeEnvironment.getApplication();
        // The device's storage, as the machine's file system reports it.
        File storage = Environment.getExternalStorageDirectory();
        // Byte counts become 4096-byte blocks, so 500,000,000,000 bytes becomes 122,070,312
        // blocks; the int cast keeps this exact only up to about 8 TiB of storage.
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / 4096), (int) (storage.getFreeSpace() / 4096), (int) (storage.getUsableSpace() / 4096));
        // The host app: its launch activity, and its data folder on the storage.
        Device.installWithLauncher(application, activity.getComponentName(), null);
        Device.installWithLauncher(application, new ComponentName("com.pelnozo.rvolution", "com.unity3d.player.UnityPlayerActivity"), "1.0.0");
        new File(storage, "Android/data/com.pelnozo.rvolution").mkdirs();
        Device.startSmbMountService(application);
        // Routes android.util.Log output, including the "Unity" lines, to standard output so it
        // interleaves with the call transcript.
        ShadowLog.stream = System.out;
        System.out.println("Build.MODEL = " + args.get(0));
        // The first word picks the action and split's limit of 2 leaves the rest of the text whole
        // in words[1].
        for (String call : args.subList(1, args.size())) {
            String[] words = call.split(" ", 2);
            if (words[0].equals("sleep")) {
                System.out.println("> " + call);
                // Each second sleeps for real and then advances the main looper clock by one
                // second, so messages posted with a delay run when they fall due; "sleep 3" gives
                // three such rounds, and a missing count throws.
                for (int second = 0; second < Integer.parseInt(words[1]); second++) {
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
            } else if (words[0].equals("boot")) {
                // The device has finished booting.
                System.out.println("> " + call);
                application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            } else if (words[0].equals("usb")) {
                // A USB drive is plugged.
                System.out.println("> " + call);
                // A usb call needs at least two more words: the first goes alone to plugUsb and
                // the rest goes whole.
                String[] volume = words[1].split(" ", 2);
                Device.plugUsb(application, volume[0], volume[1]);
            } else if (words[0].equals("StartWebViewWithIntent")) {
                System.out.println("> " + call);
                new StartWebViewWithIntent(activity, words[1]).execute();
            } else {
                // The text is split on commas and each piece is probed as a track file, so the
                // shadow media player knows the durations before the call needs them.
                if (words[0].equals("MediaPlayerHelper.AddTracksToPlaylist"))
                    decodeDurations(words[1].split(","));
                // A call without arguments gets an empty text, which call treats as one empty
                // word.
                call(activity, words[0], words.length > 1 ? words[1] : "");
            }
            // Runs what the call posted to the main thread, so the installer answers and the
            // report below see its effects.
            shadowOf(Looper.getMainLooper()).idle();
            answerPackageInstaller();
            showWhatWasSent();
        }
    }

    /**
     * Without a dot, name is a Bridge method; "X.m" is method m of class X in the Helpers package,
     * or of Bridge when X is "Bridge". Public overloads are tried in getMethods order, and the
     * first whose count of non-Context parameters equals the word count wins. For "CommonHelper.f
     * a b c" and f(Context, String, String), the text splits into "a" and "b c".
     */
    private void call(Activity activity, String name, String text) throws Exception {
        // With no dot, indexOf returns -1, so the substring below starts at 0 and methodName is
        // the whole name.
        String className = name.contains(".") ? name.substring(0, name.indexOf('.')) : "Bridge";
        String methodName = name.substring(name.indexOf('.') + 1);
        Class<?> type = Class.forName(className.equals("Bridge") ? Bridge.class.getName() : "com.pelnozo.rvolutionpluginfirmware.Helpers." + className);
        // Only MediaPlayerHelper gets an instance; for every other class the target is null, so
        // only static methods can be invoked there, and an instance method throws outside the try
        // below and fails the test.
        Object target = className.equals("MediaPlayerHelper") ? type.getMethod("Instance").invoke(null) : null;
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(methodName)) continue;
            Class<?>[] parameters = method.getParameterTypes();
            long textParameters = Arrays.stream(parameters).filter(p -> !Context.class.isAssignableFrom(p)).count();
            // The split limit equals the number of text parameters, so the last parameter takes
            // the rest of the text. Empty text counts as one empty word, so a one-parameter method
            // gets "" while a two-parameter method is passed over. Text "a b" for three text
            // parameters gives two words and skips that overload.
            String[] words = textParameters == 0 ? new String[0] : text.isEmpty() ? new String[] { "" } : text.split(" ", (int) textParameters);
            if (words.length != textParameters) continue;
            Object[] values = new Object[parameters.length];
            for (int i = 0, word = 0; i < parameters.length; i++) {
                // The word index advances only on text parameters, so a Context parameter in any
                // position gets the activity without using a word.
                values[i] = Context.class.isAssignableFrom(parameters[i]) ? activity : convert(parameters[i], words[word++]);
            }
            System.out.println("> " + name + (text.isEmpty() ? "" : " " + text));
            Object result;
            try {
                // Only exceptions thrown inside the method are caught and printed; a word that
                // convert can't parse throws before this point and fails the whole test.
                result = method.invoke(target, values);
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("  threw " + e.getCause());
                return;
            }
            if (method.getReturnType() == void.class) return;
            // Object arrays are listed with their size, so {"a","b"} prints "2 item(s)", "- a", "-
            // b"; primitive arrays aren't Object[] and print through toString.
            if (result instanceof Object[]) {
                System.out.println("  " + ((Object[]) result).length + " item(s)");
                for (Object item : (Object[]) result) System.out.println("  - " + item);
            } else {
                System.out.println("  = " + result);
            }
            return;
        }
        // Reached when no public method has that name or none has as many text parameters as the
        // text has words.
        System.out.println("> " + name + ": no such call with these arguments");
    }

    /**
     * Any type not listed here gets the String as it is, so such a parameter makes invoke throw;
     * parseBoolean gives true only for "true" in any case.
     */
    private static Object convert(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == String[].class) return word.split(",");
        return word;
    }

    /** The device's decoder: Robolectric's media player learns each track's length from ffprobe. */
    private static void decodeDurations(String[] tracks) throws Exception {
        for (String track : tracks) {
            // csv=p=0 makes ffprobe print just the duration in seconds, such as "212.345", which
            // becomes 212345 ms with no preparation delay. Output is read before waitFor so a full
            // pipe can't stall the process. A track ffprobe can't read is skipped, and a missing
            // ffprobe throws and fails the test.
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", track).start();
            String seconds = new String(ffprobe.getInputStream().readAllBytes()).trim();
            if (ffprobe.waitFor() == 0 && !seconds.isEmpty())
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(seconds) * 1000), 0));
        }
    }

    /**
     * The device's package installer: it accepts each committed install session, and uninstalls
     * a package that is installed (any other uninstall fails).
     */
    private void answerPackageInstaller() throws Exception {
        // The shadow keeps its sessions and uninstalls in private fields, so they are read by
        // reflection.
        PackageInstaller installer = application.getPackageManager().getPackageInstaller();
        Map<Integer, PackageInstaller.Session> sessions = ReflectionHelpers.getField(Shadow.extract(installer), "sessions");
        for (PackageInstaller.Session session : sessions.values()) {
            IntentSender receiver = ReflectionHelpers.getField(Shadow.extract(session), "statusReceiver");
            // A session with no status receiver yet is skipped and checked again after the next
            // call.
            if (receiver != null && answered.add(receiver)) Device.answer(application, receiver, PackageInstaller.STATUS_SUCCESS);
        }
        Map<String, ?> uninstalled = ReflectionHelpers.getField(Shadow.extract(installer), "uninstalledPackages");
        for (String packageName : uninstalled.keySet()) {
            IntentSender receiver = shadowOf(installer).getLastUninstalledStatusReceiver(packageName);
            // An uninstall succeeds only for a package that is installed, and that package is
            // removed before the answer.
            if (answered.add(receiver))
                Device.answer(application, receiver, removeIfInstalled(packageName) ? PackageInstaller.STATUS_SUCCESS : PackageInstaller.STATUS_FAILURE);
        }
    }

    /** Removes the package if it is installed, and tells whether it was. */
    private boolean removeIfInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which is how the two cases are told apart.
            application.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        shadowOf(application.getPackageManager()).removePackage(packageName);
        return true;
    }

    private void showWhatWasSent() throws Exception {
        ShadowApplication shadowApplication = shadowOf(application);
        Intent started;
        // getNextStartedActivity takes each intent off the shadow's queue, so each started
        // activity is printed once.
        while ((started = shadowApplication.getNextStartedActivity()) != null) {
            System.out.println("  started activity " + describe(started));
            // The user confirms the system's uninstall dialog: an installed package is removed.
            if (Intent.ACTION_UNINSTALL_PACKAGE.equals(started.getAction()) && removeIfInstalled(started.getData().getSchemeSpecificPart()))
                application.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, started.getData()));
            // The library's own screens are shown, as the device would.
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith(Bridge.class.getPackage().getName())) {
                Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                showWebViews(Robolectric.buildActivity(screen, started).setup().get().getWindow().getDecorView());
            }
        }
        ShadowAlarmManager.ScheduledAlarm alarm;
        // Adding 500 before dividing rounds to the nearest second, so an alarm 59,600 ms ahead
        // prints as 60 s; each alarm is taken off the shadow's list as it is read.
        while ((alarm = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm()) != null) {
            System.out.println("  alarm in " + (alarm.triggerAtTime - System.currentTimeMillis() + 500) / 1000 + " s: "
                    + describe(shadowOf(alarm.operation).getSavedIntent()));
        }
        List<Intent> broadcasts = shadowApplication.getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            Intent broadcast = broadcasts.get(broadcastsShown);
            System.out.println("  sent broadcast " + describe(broadcast));
        }
    }

    private static String describe(Intent intent) {
        // Component, data, type and extras appear only when set; action and flags always appear,
        // with the flags in hex.
        return "{ action=" + intent.getAction() + (intent.getComponent() == null ? "" : " component=" + intent.getComponent().flattenToShortString())
                + (intent.getData() == null ? "" : " data=" + intent.getDataString()) + (intent.getType() == null ? "" : " type=" + intent.getType())
                + " flags=0x" + Integer.toHexString(intent.getFlags()) + (intent.getExtras() == null ? "" : " extras=" + intent.getExtras()) + " }";
    }

    /**
     * Walks the view tree depth first and prints the last URL each WebView loaded, which is null
     * if it loaded none.
     */
    private static void showWebViews(View view) {
        if (view instanceof WebView)
            System.out.println("  web page shows " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showWebViews(((ViewGroup) view).getChildAt(i));
    }
}
