/*
 * Launches the companion app after boot when the stored startRvolution preference is set. Any
 * exception, including one from a broadcast without an action, is only logged, so nothing escapes
 * the receiver.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class StartupReceiver extends BroadcastReceiver {

    public static final String PREFS_NAME = "MyPrefsFile";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The flag defaults to false, so nothing is launched until it has been saved as true.
            boolean startRvolution = settings.getBoolean("startRvolution", false);

            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && startRvolution) {

                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.pelnozo.rvolution");

                // The package manager returns null when that package is absent or has no launcher
                // activity, and then nothing is started.
                if (launchIntent != null) {

                    // A receiver's context is not an activity, so the launch has to open a new
                    // task.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);

                }

            }

        } catch (Exception e) {

            CommonHelper.log(e.getMessage());

        }

    }

}
