/*
 * Runs the intent-based install on a background thread under the "installSilently" log name.
 * execute marks RUNNING and starts a new copy of itself through ThreadHelper. run then calls
 * InstallWithIntent.startPackageInstaller and marks COMPLETED once the intent has been sent, since
 * startActivity returns without waiting for the install.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ThreadHelper;

public class InstallSilentlyWithIntent extends AbstractInstallSilently {

    public InstallSilentlyWithIntent(Context context, String filePath) {
        super(context, filePath);
    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            ThreadHelper.startThread("installSilently", new InstallSilentlyWithIntent(_context, _filePath));

            return true;

        } catch (Exception e) {

            // Only a failure to start the thread lands here; errors during the install are caught
            // in run.
            status = ProcessStatus.FAILED;
            return false;
        }

    }

    @Override
    public void run() {
        try {

            InstallWithIntent.startPackageInstaller(_context, _filePath);
            isInstalled = true;
            status = ProcessStatus.COMPLETED;

        } catch (Exception e) {

            saveLog("Exception lors de l'installation silencieuse d'apk, ex : " + e.getMessage());
            isInstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

}
