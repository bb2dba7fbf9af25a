/*
 * Receives the PackageInstaller session result and records it in the static install fields.
 * InstallWithPackageInstaller.isInstalled and status resolve to AbstractInstall's fields, so
 * pollers of those fields see the result. Only intents with the PACKAGE_INSTALL action are
 * handled; any other action, or none, is ignored.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class InstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Checking for null first keeps the equals call on the next line from throwing.
        if (intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(InstallWithPackageInstaller.PACKAGE_INSTALL)) {

            // A missing status reads as -2, which is not STATUS_SUCCESS, so it counts as a
            // failure.
            int install_status_code = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -2);

            CommonHelper.log("Extra_Status : " + install_status_code);

            // Only the exact STATUS_SUCCESS value (0) counts as success; every other code sets
            // FAILED.
            if (install_status_code == PackageInstaller.STATUS_SUCCESS) {

                InstallWithPackageInstaller.isInstalled = true;
                InstallWithPackageInstaller.status = ProcessStatus.COMPLETED;
                CommonHelper.log("Install sucess");

            } else {

                InstallWithPackageInstaller.isInstalled = false;
                InstallWithPackageInstaller.status = ProcessStatus.FAILED;
                CommonHelper.log("Install failed");

            }

        }

    }

}
