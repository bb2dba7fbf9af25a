/*
 * Schedules an app restart in two steps. It first commits a resume flag to the "MyPrefsFile"
 * preferences. It then registers a one-shot alarm that fires a PendingIntent for the package's own
 * launch activity.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the next start as a resume (Bridge.isResumingPreviousAppState), then has the alarm
 * service start the app's launch activity again a few seconds later.
 */
public class ScheduleRestartAppAlarmWithAlarmManager extends AbstractScheduleRestartAppAlarm {

    /**
     * Added to the current wall-clock time, so a call at time t ms fires at t + 3000 ms.
     */
    private static final int RESTART_DELAY_IN_MILLISECONDS = 3000;

    @Override
    public void execute(Context context) {
        context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putBoolean("IsResumingPreviousAppState", true)
                .commit();

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            saveLog("No launch activity for " + context.getPackageName());
            return;
        }
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the app's
        // existing task so the launch starts fresh.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC counts wall-clock time and does not wake a sleeping device, so the alarm is
        // delivered at the next wake-up after the target time.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY_IN_MILLISECONDS, pendingIntent);
    }
}
