/*
 * Removes a package through PackageInstaller. execute marks the job RUNNING and starts a thread
 * that runs a new instance with the same context and package. run submits the request, and the
 * outcome arrives later as a broadcast. UninstallSilentlyBroadcastReceiver handles that broadcast
 * and sets the final status.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public class UninstallSilentlyWithPackageInstaller extends AbstractUninstallSilently {

    /**
     * The receiver compares against this same constant, so both sides must keep using it.
     */
    public static final String PACKAGE_UNINSTALL_SILENTLY = "PACKAGE UNINSTALL SILENTLY";

    public UninstallSilentlyWithPackageInstaller(Context context, String packageFullName) {
        super(context, packageFullName);
    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            new Thread(new UninstallSilentlyWithPackageInstaller(_context, _packageFullName)).start();

            // True only means the thread started; the uninstall outcome is read from status.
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

            // An exception while submitting marks the job failed straight away.
            saveLog("Exception lors de la désinstallation d'apk, ex : " + e.getMessage());
            isUninstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

    private void uninstallPackage() {

        Intent intent = new Intent(_context, UninstallSilentlyBroadcastReceiver.class);
        intent.setAction(PACKAGE_UNINSTALL_SILENTLY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 1 with this action gives a PendingIntent separate from the regular
        // uninstall's, whose action differs. FLAG_UPDATE_CURRENT reuses a matching existing one
        // with this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PackageInstaller packageInstaller = _context.getPackageManager().getPackageInstaller();
        packageInstaller.uninstall(_packageFullName, pendingIntent.getIntentSender());

    }

}
