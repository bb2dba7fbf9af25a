/*
 * Launches an installed app by package name through the package manager's launch intent. It
 * returns true only when startActivity was reached without an exception, and false otherwise.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartApk;

import android.app.Activity;
import android.content.Intent;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class StartApkWithIntent extends AbstractStartApk {

    private Activity _activity;
    private String _packageName;

    public StartApkWithIntent(Activity activity, String packageName) {
        _activity = activity;
        _packageName = packageName;
    }

    @Override
    public boolean execute() {
        try {
            Intent launchIntent = _activity.getPackageManager().getLaunchIntentForPackage(_packageName);
            if (launchIntent != null) {//null pointer check in case package name was not found
                // NEW_TASK starts the app in its own task instead of stacking it on the calling
                // activity's task.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _activity.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            // Any failure, such as startActivity throwing, is logged here and falls through to
            // return false.
            CommonHelper.log("Erreur lors du lancement d'un apk : " + e.getMessage());
        }

        return false;
    }
}
