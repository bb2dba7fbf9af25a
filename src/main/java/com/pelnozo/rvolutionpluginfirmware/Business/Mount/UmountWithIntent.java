/*
 * Requests an unmount by broadcasting an SMB_UMOUNT intent with no path. The mountPath argument is
 * not used, and true only means the broadcast was sent without an exception.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class UmountWithIntent extends AbstractUmount {

    @Override
    public boolean execute(Activity activity, String mountPath) {
        try {
            Context context = activity.getApplicationContext();
            Intent intent = new Intent("android.intent.action.SMB_UMOUNT")
                    .putExtra("android.intent.extra.user_handle", 0)
                    .putExtra("smb_mount_cmd", true);

            context.sendBroadcast(intent);
            CommonHelper.log("Umount call ok");
            return true;
        } catch (Exception e) {
            CommonHelper.log("Umount call error : " + e.toString());
        }

        return false;
    }
}
