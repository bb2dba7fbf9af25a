/*
 * Mounts an SMB share by first broadcasting a mount request intent, then polling the target
 * directory for up to about two seconds. If the directory is still empty, it falls back to a cifs
 * mount command run through Bridge, which tries protocol version 2.0 and then 1.0. Success is
 * judged indirectly, either from a non-empty directory listing or from command output that lacks
 * the word "failed".
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountWithIntentAndFallback extends AbstractMount {

    /**
     * The broadcast gives no direct answer, so the only proof that it worked is files appearing
     * under mountPath.
     */
    @Override
    public boolean execute(Activity activity, String smbMountPath, String mountPath, String domain, String username, String password) {

        MountWithIntent(activity, smbMountPath, mountPath, domain, username, password);

        boolean IsMountOK = false;
        // With t starting at 2, the loop makes at most two passes, each sleeping 1000 ms before
        // listing. It stops early once the listing is non-empty.
        for (int t = 2; !IsMountOK && t > 0; t--) {
            // Wait for the mount directory to show content, otherwise fall back to the mount command
            try {
                Thread.sleep(1000);
                File[] files = new File(mountPath).listFiles();
                // listFiles returns null when the path is not a readable directory, and that is
                // counted as empty, the same as a directory with no entries.
                int len = files == null ? 0 : files.length;
                IsMountOK = len != 0;
            } catch (InterruptedException e) {
                // An interrupt escapes as an unchecked exception instead of making execute return
                // false.
                throw new RuntimeException(e);
            }
        }
        // Because of the short-circuit, the command fallback runs only when polling never saw any
        // files.
        return IsMountOK || MountWithCommand(smbMountPath, mountPath, domain, username, password);
    }

    /**
     * Any exception here is logged and swallowed, so the caller learns the outcome only from the
     * polling in execute.
     */
    private void MountWithIntent(Activity activity, String smbMountPath, String mountPath, String domain, String username, String password) {
        try {
            Context context = activity.getApplicationContext();
            File dir = new File(mountPath);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            CommonHelper.log("Mount details : <" + smbMountPath + "> in <" + mountPath + "> with user <" + username + "> and password <***> using domain <" + domain + ">");

            // A null password becomes an empty string, so the passwd extra always carries a
            // String.
            if (password == null) {
                password = "";
            }

            Intent intent = new Intent("android.intent.action.SMB_MOUNT")
                    .putExtra("android.intent.extra.user_handle", 0)
                    .putExtra("smb_mount_cmd", true)
                    .putExtra("smbPath", smbMountPath)
                    .putExtra("mountPath", mountPath)
                    .putExtra("domain", domain)
                    .putExtra("user", username)
                    .putExtra("passwd", password);


            context.sendBroadcast(intent);
        } catch (Exception e) {
            CommonHelper.log("Mount call error : " + e.toString());
        }
    }

    private boolean MountWithCommand(String smbMountPath, String mountPath, String domain, String username, String password) {

        try {
            File dir = new File(mountPath);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            if (password == null) {
                password = "";
            }

            // Both command lines are built up front, but the 1.0 line is run only when the 2.0
            // output contains "failed".
            String cmdLineMountV2_0 = buildMountCommand(smbMountPath, mountPath, username, password, "2.0");
            String cmdLineMountV1_0 = buildMountCommand(smbMountPath, mountPath, username, password, "1.0");

            String resultCmdMountV2_0 = Bridge.command(cmdLineMountV2_0);
            // The logged line is rebuilt with "***" as the password, so the real password is not
            // written by this log call.
            CommonHelper.log("Mount with command : " + buildMountCommand(smbMountPath, mountPath, username, "***", "2.0"));


            // The check is a case-sensitive substring test on the command output.
            if (resultCmdMountV2_0.contains("failed")) {
                String resultCmdMountV1_0 = Bridge.command(cmdLineMountV1_0);
                CommonHelper.log("Mount with command : " + buildMountCommand(smbMountPath, mountPath, username, "***", "1.0"));

                return !resultCmdMountV1_0.contains("failed");
            }
            else {
                return true;
            }


        }
        catch (Exception e) {
            CommonHelper.log("Mount call error : " + e.toString());
            return false;
        }
    }

    /**
     * All options form a single -o argument, for example
     * username=bob,password=x,vers=2.0,cache=loose,noperm,iocharset=utf8.
     */
    private static String buildMountCommand(String smbMountPath, String mountPath, String username, String password, String version) {
        return "su2 mount -t cifs -o " + shellArg("username=" + username + ",password=" + password + ",vers=" + version + ",cache=loose,noperm,iocharset=utf8")
                + " " + shellArg(smbMountPath) + " " + shellArg(mountPath);
    }

    // su2 passes the command line through a second shell, so each argument is quoted for both
    private static String shellArg(String value) {
        // String.valueOf turns null into the text "null". For abc the first quoting gives 'abc',
        // and the second gives ''\''abc'\''', which the outer shell reduces back to 'abc'.
        String quoted = "'" + String.valueOf(value).replace("'", "'\\''") + "'";
        return "'" + quoted.replace("'", "'\\''") + "'";
    }
}
