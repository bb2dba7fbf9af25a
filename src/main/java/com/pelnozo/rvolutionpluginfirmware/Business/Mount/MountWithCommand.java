/*
 * Mounts an SMB share with the cifs mount command, run through su2 via Bridge. It tries SMB
 * version 2.0 first. When the output contains failed, it retries once with 1.0 and returns whether
 * that retry worked. The options, source and target are each single-quoted for the shell.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountWithCommand extends AbstractMount {

    @Override
    public boolean execute(Activity context, String smbPath, String mountPath, String domain, String username, String password) {
        try {
            File mountPathFolder = new File(mountPath);
            if (!mountPathFolder.isDirectory()) {
                mountPathFolder.mkdirs();
            }
            // A null password would otherwise be concatenated as the text null.
            if (password == null) {
                password = "";
            }
            String command;
            command = "su2 mount -t cifs -o " + shellQuote("username=" + username + ",password=" + password + ",vers=2.0,cache=loose,noperm,iocharset=utf8") + " " + shellQuote(smbPath) + " " + shellQuote(mountPath);

            String commandResult = Bridge.command(command);
            // the password is masked before the command is logged
            CommonHelper.log("Mount with command : " + command.replace(",password=" + shellEscape(password) + ",", ",password=***,"));
            if(commandResult.contains("failed")) {
                command = "su2 mount -t cifs -o " + shellQuote("username=" + username + ",password=" + password + ",vers=1.0,cache=loose,noperm,iocharset=utf8") + " " + shellQuote(smbPath) + " " + shellQuote(mountPath);
                commandResult = Bridge.command(command);
                CommonHelper.log("Mount with command : " + command.replace(",password=" + shellEscape(password) + ",", ",password=***,"));
                return !commandResult.contains("failed");
            }
        } catch (Exception e) {
            CommonHelper.log("Mount call error : " + e.toString());
            return false;
        }
        // Reached when the first attempt's output lacks failed, meaning version 2.0 was accepted.
        return true;
    }

    private static String shellEscape(String value) {
        // Ends the quote, adds an escaped quote and reopens it, so it's becomes it'\''s;
        // String.valueOf turns a null username into the text null.
        return String.valueOf(value).replace("'", "'\\''");
    }

    private static String shellQuote(String value) {
        return "'" + shellEscape(value) + "'";
    }
}
