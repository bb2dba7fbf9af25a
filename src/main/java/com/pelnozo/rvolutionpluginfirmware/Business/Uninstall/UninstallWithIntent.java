/*
 * Removes a package by opening the system uninstall screen. execute marks the job RUNNING and
 * starts a thread that runs a new instance. uninstallPackage registers a package-removed listener
 * and then opens the screen. The listener sets isUninstalled and COMPLETED when this package is
 * removed. An exception during setup sets FAILED.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public class UninstallWithIntent extends AbstractUninstall {

    public UninstallWithIntent(Context context, String packageFullName) {
        super(context, packageFullName);

    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            // Returns true once the thread starts; completion is known only through status.
            new Thread(new UninstallWithIntent(_context, _packageFullName)).start();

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

            saveLog("Exception lors de la désinstallation d'apk, ex : " + e.getMessage());
            isUninstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

    private void uninstallPackage() {

        // For example, a.b becomes package:a.b, the same form the removal broadcast carries as its
        // data, so the two can be compared.
        final Uri uriPackage = Uri.parse("package:" + _packageFullName);

        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uriPackage);

        // The dialog gives no answer: the uninstall is done when the system reports the package
        // removed. Until then, and if the user cancels, the status stays RUNNING.
        IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package-removed broadcasts carry package: data, and without this scheme the filter would
        // match none of them.
        removedFilter.addDataScheme("package");
        // The listener is registered on the application context, so it is not tied to the lifetime
        // of the context passed in.
        final Context appContext = _context.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent removed) {
                // Removals of other packages are skipped, and the listener stays registered for
                // them.
                if (!uriPackage.equals(removed.getData())) return;
                // Unregistering on the first match stops later removals from firing the listener
                // again.
                appContext.unregisterReceiver(this);
                isUninstalled = true;
                status = ProcessStatus.COMPLETED;
            }
        }, removedFilter);

        // The screen opens only after registration, so the removal cannot happen before the
        // listener exists.
        _context.startActivity(intent);

    }

}
