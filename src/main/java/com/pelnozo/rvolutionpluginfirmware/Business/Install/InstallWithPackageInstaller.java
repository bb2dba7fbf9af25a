/*
 * Installs an APK through a PackageInstaller session on a background thread. execute sets RUNNING
 * and starts a new copy through ThreadHelper. run calls installPackage, which streams the file
 * into a full-install session and commits it with a broadcast PendingIntent. The outcome is not
 * known when run returns. InstallBroadcastReceiver later sets COMPLETED or FAILED, while run
 * itself sets FAILED only when creating, writing or committing the session throws.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Install;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ThreadHelper;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallWithPackageInstaller extends AbstractInstall {

    /**
     * Action string shared with InstallBroadcastReceiver, which ignores broadcasts with any other
     * action.
     */
    public static final String PACKAGE_INSTALL = "PACKAGE INSTALL";

    public InstallWithPackageInstaller(Context context, String filePath) {
        super(context, filePath);
    }

    @Override
    public boolean execute() {

        status = ProcessStatus.RUNNING;
        try {

            ThreadHelper.startThread("install", new InstallWithPackageInstaller(_context, _filePath));

            return true;

        } catch (Exception e) {

            status = ProcessStatus.FAILED;
            return false;
        }

    }

    @Override
    public void run() {
        try {

            installPackage();

        } catch (Exception e) {

            saveLog("Exception lors de l'installation d'apk, ex : " + e.getMessage());
            isInstalled = false;
            status = ProcessStatus.FAILED;

        }

    }

    private void installPackage() throws Exception {

        File apk = new File(_filePath);
        PackageInstaller packageInstaller = _context.getPackageManager().getPackageInstaller();
        // MODE_FULL_INSTALL replaces the whole package rather than adding split APKs to an
        // installed one.
        int sessionId = packageInstaller.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));

        try (PackageInstaller.Session session = packageInstaller.openSession(sessionId)) {
            // Resources open in order, so a missing file throws before the session stream is
            // opened; apk.length() tells the session how many bytes to expect.
            try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite("package", 0, apk.length())) {
                IOUtils.copy(in, out);
                // fsync forces the written bytes to storage before the session is committed.
                session.fsync(out);
            }

            Intent intent = new Intent(_context, InstallBroadcastReceiver.class);
            intent.setAction(PACKAGE_INSTALL);

            // The result arrives later through InstallBroadcastReceiver; status stays RUNNING
            // until then.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(pendingIntent.getIntentSender());
        }

    }

}
