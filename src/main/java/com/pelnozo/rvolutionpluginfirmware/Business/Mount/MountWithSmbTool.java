/*
 * Mounts an SMB share by running smb_tool through su2 via Bridge with the share, the mount path
 * and optional credentials as quoted arguments. It then decides success from keywords in the
 * tool's output.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountWithSmbTool extends AbstractMount {

    @Override
    public boolean execute(Activity activity, String smbMountPath, String mountPath, String domain, String username, String password) {

            try {
                String smbPath = shellArg(smbMountPath);
                File dir = new File(mountPath);
                if (!dir.isDirectory()) {
                    dir.mkdirs();
                }

                String user = "";
                String pswd = "";
                if (password != null) {
                    pswd = shellArg(password); // Special characters :~ # % {} & ; ? \ / $ <> | !
                }

                // The username is left out only for guest, in any letter case, with a null
                // password. A non-null empty password quotes to "''", so pswd equals "" only when
                // password was null.
                if (username != null && !(username.toLowerCase().equals("guest") && pswd.equals(""))) {
                    user = shellArg(username); // Special characters : ~ # % {} & ; ? \ / $ <> | !
                }

                String cmdLine = "su2 smb_tool " + smbPath + " " + shellArg(mountPath) + " " + user + " " + pswd;

                // Whenever a password was given, its quoted form is replaced by "***" in the
                // logged line.
                CommonHelper.log("Mount with smb tool : " + (pswd.isEmpty() ? cmdLine : cmdLine.replace(pswd, "***")));
                String result = Bridge.command(cmdLine);
                CommonHelper.log(result);

                return HasMountSucceeded(result);

            } catch (Exception e) {
                CommonHelper.log("Mount call error : " + e.toString());
            }
            return false;
    }

    // su2 passes the command line through a second shell, so each argument is quoted for both
    private static String shellArg(String value) {
        // An empty value becomes a plain '' pair instead of the double-quoted form.
        if (value.isEmpty()) {
            return "''";
        }
        String quoted = "'" + value.replace("'", "'\\''") + "'";
        return "'" + quoted.replace("'", "'\\''") + "'";
    }

    /**
     * "OK" is checked first, so output containing both "OK" and "Error" counts as success. Output
     * with none of the keywords also counts as success.
     */
    boolean HasMountSucceeded(String res) {
        if(res.contains("OK")){
            return true;
        }

        if(res.contains("Error") || res.contains("FAILED")){
            return false;
        }

        return true;
    }
}
