/*
 * Unmounts a share by running umount through su2 via Bridge on the double-quoted mount path. It
 * reports success when the output lacks "failed".
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class UmountWithCommand extends AbstractUmount {

    @Override
    public boolean execute(Activity activity, String mountPath) {

            try {
                // For /mnt/smb the command becomes su2 umount ''\''/mnt/smb'\''', and the outer
                // shell reduces that to '/mnt/smb'.
                String cmdLine = "su2 umount " + shellArg(mountPath);

                String result = Bridge.command(cmdLine);
                CommonHelper.log("UMount with command : " + cmdLine);

                // This is a case-sensitive substring test, so output with "Failed" would still
                // count as success.
                return !result.contains("failed");
            } catch (Exception e) {
                CommonHelper.log("UMount call error : " + e.toString());
            }
            return false;
    }

    // su2 passes the command line through a second shell, so the argument is quoted for both
    private static String shellArg(String value) {
        // String.valueOf turns a null path into the text "null" instead of throwing.
        String quoted = "'" + String.valueOf(value).replace("'", "'\\''") + "'";
        return "'" + quoted.replace("'", "'\\''") + "'";
    }
}
