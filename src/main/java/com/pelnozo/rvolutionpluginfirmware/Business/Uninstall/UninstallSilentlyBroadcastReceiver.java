/*
 * Records the package installer's result for a silent uninstall in AbstractUninstallSilently's
 * static isUninstalled and status. This keeps it apart from the regular uninstall state.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class UninstallSilentlyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Ignores broadcasts without an action, which would otherwise make the equals call fail.
        if (intent.getAction() == null) {
            return;
        }

        // Only the action set by UninstallSilentlyWithPackageInstaller is handled; any other
        // broadcast reaching this receiver changes nothing.
        if (intent.getAction().equals(UninstallSilentlyWithPackageInstaller.PACKAGE_UNINSTALL_SILENTLY)) {

            // A missing extra reads as -2, which differs from STATUS_SUCCESS and so ends in the
            // failure branch.
            int uninstall_status_code = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -2);

            CommonHelper.log("Extra_Status : " + uninstall_status_code);

            if (uninstall_status_code == PackageInstaller.STATUS_SUCCESS) {

                UninstallSilentlyWithPackageInstaller.isUninstalled = true;
                UninstallSilentlyWithPackageInstaller.status = ProcessStatus.COMPLETED;
                CommonHelper.log("Uninstall sucess");

            } else {

                // Any non-success code leaves the package counted as not uninstalled.
                UninstallSilentlyWithPackageInstaller.isUninstalled = false;
                UninstallSilentlyWithPackageInstaller.status = ProcessStatus.FAILED;
                CommonHelper.log("Uninstall failed");

            }

        }

    }

}
