/*
 * Answers whether a named package is installed by asking the activity's package manager for that
 * package's info.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsPackageInstalled;

import android.app.Activity;
import android.content.pm.PackageManager;

public class IsPackageInstalledWithPackageManager extends AbstractIsPackageInstalled {
    private Activity _activity;
    private String _packageName;

    public IsPackageInstalledWithPackageManager(Activity activity, String packageName) {
        _activity = activity;
        _packageName = packageName;
    }

    @Override
    public boolean execute() {
        PackageManager pm = _activity.getPackageManager();
        try {
            // Only whether this call throws matters, and the returned info is discarded; a missing
            // package throws NameNotFoundException, which gives false.
            pm.getPackageInfo(_packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
