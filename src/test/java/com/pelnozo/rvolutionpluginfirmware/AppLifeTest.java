/*
 * Robolectric tests that drive Bridge and the web-page helper from a bare Activity. Each test
 * first installs a fake app with a launcher component through Device. It then triggers one
 * behaviour: scheduling a restart, broadcasting boot completed, or opening the web screen. Finally
 * it checks what the shadows recorded: the scheduled alarm, the next started activity, or the last
 * URL loaded.
 */
package com.pelnozo.rvolutionpluginfirmware;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelnozo.rvolutionpluginfirmware.Business.StartWebView.StartWebViewWithIntent;
import com.pelnozo.rvolutionpluginfirmware.Business.StartWebView.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's life: restart after an alarm, start at boot, and the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifeTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can send broadcasts
        // and start activities straight away.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers a launcher named packageName + ".UnityPlayerActivity" with a null version; for
     * example, com.pelnozo.rvolution gives com.pelnozo.rvolution.UnityPlayerActivity. The
     * component is returned so tests can compare it with the intent that gets started.
     */
    private ComponentName installWithLauncher(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".UnityPlayerActivity");
        Device.installWithLauncher(activity, launcher, null);
        return launcher;
    }

    @Test
    public void scheduledRestartStartsTheLaunchActivityAndResumes() throws Exception {
        ComponentName launcher = installWithLauncher(activity.getPackageName());
        Device.use("R_volution PlayerOne 8K");
        // The resume flag starts false and is set by scheduleRestart itself, so checking it before
        // and after the call depends on this order.
        assertFalse(Bridge.isResumingPreviousAppState(activity));
        // Captured before scheduling so the trigger time can be bounded: it must be after now and
        // less than 60000 ms later.
        long now = System.currentTimeMillis();
        Bridge.scheduleRestart(activity);
        assertTrue(Bridge.isResumingPreviousAppState(activity));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() < now + 60000);
        // The alarm's PendingIntent must open the installed launcher as an activity, not send a
        // broadcast.
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(launcher, restart.getComponent());
        assertTrue(shadowOf(alarm.operation).isActivityIntent());

        // The same call on another model must leave no alarm queued, so whether a restart is
        // scheduled depends on the selected model.
        Device.use("Zappiti 4K HDR");
        Bridge.scheduleRestart(activity);
        assertNull(alarms.getNextScheduledAlarm());
    }

    /**
     * Sends BOOT_COMPLETED and idles the main looper so registered receivers run before the check.
     * Returns the activity they started, or null if none was started.
     */
    private Intent boot() {
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAppStartsAtBootOnlyWhenStartupIsSet() {
        // Boot handling is expected to start this package's launcher, so the fake app is installed
        // under that exact name.
        ComponentName launcher = installWithLauncher("com.pelnozo.rvolution");
        assertFalse(Bridge.GetStartup(activity));
        assertNull(boot());
        // As the GetStartup checks after each call show, 1 turns start-at-boot on and 2 turns it
        // off.
        Bridge.SetStartup(activity, 1);
        assertTrue(Bridge.GetStartup(activity));
        Intent started = boot();
        assertEquals(launcher, started.getComponent());
        // The launch comes from a broadcast, not from an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Bridge.SetStartup(activity, 2);
        assertFalse(Bridge.GetStartup(activity));
        assertNull(boot());
    }

    @Test
    public void webPageScreenLoadsTheUrl() {
        // execute() only records a start of WebViewActivity. The screen is then built from that
        // same intent so the URL it carries reaches the activity.
        new StartWebViewWithIntent(activity, "https://www.example.org/help").execute();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the first child of the content view; changing
        // WebViewActivity's layout breaks this lookup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) layout.getChildAt(0);
        assertEquals("https://www.example.org/help", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
