/*
 * Reads the version name of the package with the stored identifier through Android's
 * PackageManager, returning null when it cannot be found.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPackageVersion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GetPackageVersionWithPackageManager extends AbstractGetPackageVersion {

    private Context _context;
    private String _bundleIdentifier;

    public GetPackageVersionWithPackageManager(Context context, String bundleIdentifier) {
        _context = context;
        _bundleIdentifier = bundleIdentifier;
    }

    @Override
    public String execute() {
        PackageInfo packageInfo;

        try {
            // Flags of 0 ask only for basic PackageInfo. An identifier that is not installed
            // throws NameNotFoundException, which is printed and turned into a null result.
            packageInfo = _context.getPackageManager().getPackageInfo(_bundleIdentifier, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        if (packageInfo == null)
            return null;
        else
            return packageInfo.versionName;
    }
}
