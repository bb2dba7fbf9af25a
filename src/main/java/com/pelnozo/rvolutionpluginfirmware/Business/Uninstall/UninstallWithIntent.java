package com.pelnozo.rvolutionpluginfirmware.Business.Uninstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public class UninstallWithIntent extends AbstractUninstall {

    public UninstallWithIntent(Context context, String packageFullName) {
        super(context, packageFullName);

    }

    @Override
    public boolean execute() {

        // Status is set before the thread starts, so after execute returns true a poller sees
        // RUNNING.
        status = ProcessStatus.RUNNING;
        try {

            // A fresh instance with the same context and package runs on the thread. Returning
            // true means only that the thread started.
            Thread thr = new Thread(new UninstallWithIntent(_context, _packageFullName));
            thr.start();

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

        // Builds a URI of the form package:<name>, which ACTION_UNINSTALL_PACKAGE expects.
        Uri uriPackage = Uri.parse("package:" + _packageFullName);

        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uriPackage);

        _context.startActivity(intent);

        isUninstalled = true;
        status = ProcessStatus.COMPLETED;

    }

}
