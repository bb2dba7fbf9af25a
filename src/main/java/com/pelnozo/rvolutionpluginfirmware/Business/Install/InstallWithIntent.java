/*
 * Installs an APK by handing it to the system installer activity, with the work done on a
 * background thread. execute sets the shared status to RUNNING and starts a new InstallWithIntent
 * built from the same context and path. That copy's run sends the intent and records COMPLETED, or
 * FAILED on any exception. startPackageInstaller is package-private so InstallSilentlyWithIntent
 * can reuse it.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ThreadHelper;

import java.io.File;

public class InstallWithIntent extends AbstractInstall {

    public InstallWithIntent(Context context, String filePath) {
        super(context, filePath);
    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            ThreadHelper.startThread("install", new InstallWithIntent(_context, _filePath));

            return true;

        } catch (Exception e) {

            status = ProcessStatus.FAILED;
            return false;
        }

    }

    @Override
    public void run() {
        try {

            startPackageInstaller(_context, _filePath);
            // startActivity returns once the request is dispatched, so COMPLETED means the
            // installer was asked, not that the package is installed.
            isInstalled = true;
            status = ProcessStatus.COMPLETED;

        } catch (Exception e) {

            saveLog("Exception lors de l'installation d'apk, ex : " + e.getMessage());
            isInstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

    /**
     * Hands the APK to the system's package installer through the file provider.
     */
    static void startPackageInstaller(Context context, String filePath) {

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots, and run reports that as FAILED.
        intent.setDataAndType(FileProvider.getUriForFile(context, Bridge.FileProviderAuthority, new File(filePath)),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is required when the
        // context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

}
