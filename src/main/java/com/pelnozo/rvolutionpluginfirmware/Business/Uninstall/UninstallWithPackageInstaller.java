/*
 * Removes a package through PackageInstaller. execute marks the job RUNNING and runs a new
 * instance on its own thread. run submits the uninstall with a PendingIntent that brings the
 * result back to UninstallBroadcastReceiver, which sets isUninstalled and status.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public class UninstallWithPackageInstaller extends AbstractUninstall {

    /**
     * The receiver checks for this same action, so both sides must use it.
     */
    public static final String PACKAGE_UNINSTALL = "PACKAGE UNINSTALL";

    public UninstallWithPackageInstaller(Context context, String packageFullName) {
        super(context, packageFullName);
    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            new Thread(new UninstallWithPackageInstaller(_context, _packageFullName)).start();

            // True means only that the thread started.
            return true;

        } catch (Exception e) {

            status = ProcessStatus.FAILED;
            return false;
        }

    }

    @Override
    public void run() {
        try {

            uninstallPackage();

        } catch (Exception e) {

            // Submission errors are logged and fail the job at once.
            saveLog("Exception lors de la désinstallation d'apk, ex : " + e.getMessage());
            isUninstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

    private void uninstallPackage() {

        Intent intent = new Intent(_context, UninstallBroadcastReceiver.class);
        intent.setAction(PACKAGE_UNINSTALL);

        // Request code 1 is shared with the silent uninstall, but the differing action keeps the
        // two PendingIntents apart. FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PackageInstaller packageInstaller = _context.getPackageManager().getPackageInstaller();
        packageInstaller.uninstall(_packageFullName, pendingIntent.getIntentSender());

    }

}
