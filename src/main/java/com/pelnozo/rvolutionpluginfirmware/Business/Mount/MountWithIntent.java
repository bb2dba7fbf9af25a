/*
 * Asks the system to mount an SMB share by broadcasting an SMB_MOUNT intent that carries the path,
 * mount directory, domain and credentials as extras. The mount happens elsewhere, so true only
 * means the broadcast was sent, not that the share is mounted.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountWithIntent extends AbstractMount {

    @Override
    public boolean execute(Activity context, String smbPath, String mountPath, String domain, String username, String password) {
        try {
            Context ctx = context.getApplicationContext();
            File mountPathFolder = new File(mountPath);
            if (!mountPathFolder.isDirectory()) {
                mountPathFolder.mkdirs();
            }
            // The password is shown as *** so its value never reaches the log.
            CommonHelper.log("Mount details : <" + smbPath + "> in <" + mountPath + "> with user <" + username + "> and password <***> using domain <" + domain + ">");
            if (password == null) {
                password = "";
            }
            Intent intent = new Intent("android.intent.action.SMB_MOUNT");
            // User handle 0 addresses the device's primary user.
            intent.putExtra("android.intent.extra.user_handle", 0);
            intent.putExtra("smb_mount_cmd", true);
            intent.putExtra("smbPath", smbPath);
            intent.putExtra("mountPath", mountPath);
            intent.putExtra("domain", domain);
            intent.putExtra("user", username);
            intent.putExtra("passwd", password);
            ctx.sendBroadcast(intent);
        } catch (Exception e) {
            CommonHelper.log("Mount call error : " + e.toString());
            return false;
        }
        return true;
    }
}
